/*
 * Plain value pairing a module identifier and display name with an enabled flag.
 */
package app.data.domain

data class ModuleInfo(
    val moduleId: String,
    val displayName: String,
    val isEnabled: Boolean,
)
