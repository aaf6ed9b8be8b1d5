/*
 * Decodes one purchasable item from JSON and maps it to the domain SponsorPlan used by the payment
 * options.
 */
package app.data.api.dto

import app.data.domain.SponsorPlan
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PayItemDto (
    @SerialName("id")
    val productId: String,
    @SerialName("title")
    val productName: String,
    @SerialName("price")
    val price: Int,
    @SerialName("status")
    val isAvailable: Boolean
){
    /**
     * Copies id, title and price; isAvailable is not passed to SponsorPlan.
     */
    fun toPayItem(): SponsorPlan {
        return SponsorPlan(
            productId = productId,
            productName = productName,
            price = price
        )
    }
}
