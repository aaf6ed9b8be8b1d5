/*
 * Holds a navigation name, title and URL, all reassignable after construction.
 */
package top.calmetra.model

data class ContactConfig(
    var navName: String,
    var title: String,
    var url: String,
)
