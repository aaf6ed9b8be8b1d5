/*
 * Decodes the JSON is_pay flag and wraps it in the domain TradeResult.
 */
package app.data.api.dto

import app.data.domain.TradeResult
import kotlinx.serialization.Serializable

@Serializable
data class TradeResultDto(
    @kotlinx.serialization.SerialName("is_pay")
    val isPay: Boolean
) {
    fun toDomain() = TradeResult(isPay)
}
