/*
 * Serializable module entry whose id, title and enabled flag are mutable var properties.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("top.calmetra.network.model.ModuleInfo")
data class ModuleInfo(
    var id: String,
    var title: String,
    var enabled: Boolean
)
