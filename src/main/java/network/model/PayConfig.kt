/*
 * Wraps a list of PayItem entries under a single items key for serialization.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("top.calmetra.network.model.PayConfig")
data class PayConfig(
    val items: List<PayItem>
) {
    companion object
}
