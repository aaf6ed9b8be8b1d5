/*
 * Serializable result whose isPay field is read from the JSON key is_pay.
 */
package top.calmetra.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TradeResult(@SerialName("is_pay") val isPay: Boolean)
