package app.data.api.dto

import app.data.domain.PayTrade
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON keys trade_no and payurl map here; price stays text.
 */
@Serializable
data class PayTradeDto(
    @SerialName("trade_no") val tradeNo: String,
    @SerialName("payurl") val payUrl: String,
    val price: String
) {
    fun toDomain() = PayTrade(
        tradeNo = tradeNo,
        payUrl = payUrl,
        price = price
    )
}
