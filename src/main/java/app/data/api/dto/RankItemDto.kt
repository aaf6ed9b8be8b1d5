/*
 * Serializable pair of an integer id and a display name.
 */
package app.data.api.dto

import kotlinx.serialization.Serializable

@Serializable
data class RankItemDto(
    val id: Int,
    val name: String,
)
