/*
 * Serializable envelope holding a status code, message, a total count and HistoryItem entries.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("top.calmetra.network.model.HistoryResult")
data class HistoryResult(
    val code: Int,
    val msg: String,
    val total: Long,
    val data: List<HistoryItem>
)
