/*
 * Decodes the list under the JSON key items and converts it into domain payment options.
 */
package app.data.api.dto

import app.data.domain.PaymentOptions
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PayConfigDto(
    @SerialName("items")
    val paymentOptions: List<PayItemDto>
){
    /**
     * Plans keep the wire order, and an empty items list yields no plans.
     */
    fun toPaymentOptions(): PaymentOptions {
        return PaymentOptions(
            plans = paymentOptions.map { it.toPayItem() }
        )
    }
}
