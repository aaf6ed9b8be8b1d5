package app.data.api.dto

import app.data.domain.CollectionStatus
import app.data.domain.ProductionInfo
import app.data.domain.VideoDetail
import app.data.domain.VideoId
import app.data.domain.VideoMetadata
import app.data.domain.VideoStatistics
import app.text.HtmlToText
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.time.TimeSource

/**
 * No property has a default, so a missing JSON key fails decoding.
 */
@Serializable
data class VideoInfoDto(
    @SerialName("vod_id") val videoId: Int,
    @SerialName("name") val title: String,
    @SerialName("sub") val subTitle: String,
    @SerialName("pic") val coverUrl: String,
    val remarks: String,
    val blurb: String,
    @SerialName("year") val releaseYear: String,
    @SerialName("vod_hits") val viewCount: Long,
    @SerialName("categories") val tags: List<String>,
    val content: String,
    val episodeCount: Long
) {
    /**
     * Blank content and year become null rather than empty strings. Blank remarks fall back to a
     * fixed status label. Tags fill categories, while genres stay empty.
     */
    fun toVideoDetail(): VideoDetail {
        // lastSyncTime is a monotonic mark, so it measures only elapsed time within this process
        // and does not record a wall-clock moment.
        return VideoDetail(
            id = VideoId(videoId).value,
            title = title,
            coverUrl = coverUrl,
            synopsis = content.ifBlank { null }?.let { HtmlToText.htmlToText(it) },
            status = remarks.ifBlank { "已完结" },
            episodeCount = episodeCount,
            genres = emptyList(),
            categories = tags,
            production = ProductionInfo(),
            metadata = VideoMetadata(
                releaseDate = releaseYear.ifBlank { null },
                null,
                null
            ),
            null,
            relatedVideos = emptyList(),
            statistics = VideoStatistics(viewCount = viewCount),
            collectionStatus = CollectionStatus.None,
            lastSyncTime = TimeSource.Monotonic.markNow(),
            null
        )
    }
}
