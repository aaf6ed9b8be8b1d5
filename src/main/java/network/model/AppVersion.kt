/*
 * Holds a serializable record of an integer code, name, title, desc, url and boolean force flag.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class AppVersion(
    val code: Int,
    val name: String,
    val title: String,
    val desc: String,
    val url: String,
    val force: Boolean,
)
