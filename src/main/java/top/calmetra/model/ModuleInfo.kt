/*
 * Module id, title and enabled flag, all declared var so they can be reassigned in place.
 */
package top.calmetra.model

data class ModuleInfo(
    var id: String,
    var title: String,
    var enabled: Boolean
)
