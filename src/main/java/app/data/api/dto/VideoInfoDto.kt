package app.data.api.dto

import app.data.domain.CollectionStatus
import app.data.domain.ProductionInfo
import app.data.domain.VideoDetail
import app.data.domain.VideoId
import app.data.domain.VideoMetadata
import app.data.domain.VideoStatistics
import app.text.htmlToText
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.time.Duration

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
     * fixed status label. Tags fill categories, while tags stay empty.
     */
    fun toVideoDetail(): VideoDetail {
        // The list item carries no update time, so updatedAt is zero.
        return VideoDetail(
            id = VideoId(videoId),
            name = title,
            coverUrl = coverUrl,
            description = content.ifBlank { null }?.htmlToText(),
            remarks = remarks.ifBlank { "已完结" },
            episodeCount = episodeCount,
            tags = emptyList(),
            categories = tags,
            production = ProductionInfo(),
            metadata = VideoMetadata(
                year = releaseYear.ifBlank { null },
                null,
                null
            ),
            rating = null,
            playSources = emptyList(),
            statistics = VideoStatistics(totalHits = viewCount),
            collectionStatus = CollectionStatus.None,
            updatedAt = Duration.ZERO,
            playHistory = null
        )
    }
}
