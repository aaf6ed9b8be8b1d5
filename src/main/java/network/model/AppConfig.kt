/*
 * Bundles the module list, contact settings and pay settings into one serializable config whose
 * JSON keys equal the property names.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("top.calmetra.network.model.AppConfig")
data class AppConfig(
    val module: List<ModuleInfo>,
    val contact: ContactConfig,
    val pay: PayConfig
) {
    companion object
}
