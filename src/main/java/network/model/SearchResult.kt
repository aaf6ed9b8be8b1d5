/*
 * Serializable search response: status code, message, total count and SearchInfo list.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class SearchResult(
    val code: Int,
    val msg: String,
    val total: Long,
    val data: List<SearchInfo>,
)
