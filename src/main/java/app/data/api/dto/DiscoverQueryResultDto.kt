/*
 * Deserializes a discover query response: a total count plus its item list.
 */
package app.data.api.dto

import kotlinx.serialization.Serializable

@Serializable
data class DiscoverQueryResultDto(
    val total: Long,
    val list: List<DiscoverQueryItemDto>,
)
