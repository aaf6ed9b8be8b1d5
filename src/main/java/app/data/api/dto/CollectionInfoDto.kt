/*
 * Reads a saved collection record with kotlinx.serialization, where SerialName maps the snake_case
 * keys such as vod_id and create_time onto properties. toVideoDetail then builds a domain
 * VideoDetail from it. Details the record does not carry are set to empty lists, nulls, -1 or
 * default statistics.
 */
package app.data.api.dto

import app.data.domain.CollectionStatus
import app.data.domain.PlayHistory
import app.data.domain.ProductionInfo
import app.data.domain.VideoDetail
import app.data.domain.VideoId
import app.data.domain.VideoStatistics
import kotlin.time.Duration
import app.data.domain.VideoMetadata
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CollectionInfoDto(
    val id: Int,
    @SerialName("user_id") val userId: Int,
    @SerialName("vod_id") val vodId: Int,
    @SerialName("create_time") val collectTime: Long,
    val name: String,
    val pic: String,
    val area: String,
    val year: String,
    val remarks: String,
    val actor: String,
    @SerialName("class") val vodClass: String,
    @SerialName("collect_type") val collectType: CollectionType,
    val playHistory: PlayHistory?,
) {
    /**
     * Blank remarks become "已完结". Comma-joined class and actor strings are split with blank pieces
     * dropped, so "a,,b" gives [a, b]. Blank year and area become null.
     */
    fun toVideoDetail() = VideoDetail(
        id = VideoId(vodId),
        name = name,
        coverUrl = pic,
        description = null,
        remarks = remarks.ifEmpty { "已完结" },
        episodeCount = -1L,
        tags = vodClass.split(",").filterNot { it.isBlank() },
        categories = listOf(),
        production = ProductionInfo(
            null,
            null,
            cast = actor.split(",").filterNot { it.isBlank() },
        ),
        metadata = VideoMetadata(
            year = year.takeIf { it.isNotBlank() },
            area = area.takeIf { it.isNotBlank() },
            null,
        ),
        rating = null,
        playSources = listOf(),
        statistics = VideoStatistics(),
        collectionStatus = when (collectType) {
            // Both UNCOLLECTED and NOT_LOGIN yield None, so the resulting status cannot tell them
            // apart.
            CollectionType.UNCOLLECTED -> CollectionStatus.None
            CollectionType.NOT_LOGIN -> CollectionStatus.None
            CollectionType.DOING -> CollectionStatus.Watching
            CollectionType.INTEND -> CollectionStatus.Plan
            CollectionType.DONE -> CollectionStatus.Completed
        },
        updatedAt = Duration.ZERO,
        playHistory = playHistory,
    )
}
