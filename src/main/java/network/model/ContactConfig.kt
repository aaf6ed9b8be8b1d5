/*
 * Serializable contact entry holding three mutable string properties.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ContactConfig(
    @SerialName("nav_name") var navName: String,
    var title: String,
    var url: String,
)
