/*
 * Holds one video entry from a discover query result.
 */
package app.data.api.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps snake_case JSON keys such as vod_id onto camelCase properties.
 */
@Serializable
data class DiscoverQueryItemDto(
    @SerialName("vod_id") val videoId: Int,
    val name: String,
    val pic: String,
    val score: Float,
    @SerialName("type_id") val typeId: Int,
    @SerialName("time_add") val timeAdd: Long,
    val remarks: String,
    @SerialName("vod_hits") val hits: Long,
)
