package app.data.api.dto

import app.data.domain.PlayHistory
import app.data.domain.PlaySource
import app.data.domain.ProductionInfo
import app.data.domain.RatingInfo
import app.data.domain.VideoDetail
import app.data.domain.VideoId
import app.data.domain.VideoMetadata
import app.data.domain.VideoStatistics
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlin.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.text.htmlToText

/**
 * 视频详情响应DTO
 */
@Serializable
data class VideoDetailDto(
    @SerialName("vod_id")
    val id: Int,
    @SerialName("type_id")
    val typeId: Long,
    @SerialName("vod_name")
    val name: String,
    @SerialName("vod_sub")
    val subTitle: String = "",
    @SerialName("vod_tag")
    val tags: String = "",
    @SerialName("vod_class")
    val classInfo: String = "",
    @SerialName("vod_pic")
    val pic: String,
    @SerialName("vod_actor")
    val actor: String = "",
    @SerialName("vod_director")
    val director: String = "",
    @SerialName("vod_writer")
    val writer: String = "",
    @SerialName("vod_content")
    val content: String = "",
    @SerialName("vod_remarks")
    val remarks: String = "",
    @SerialName("vod_total")
    val total: Long = 0,
    @SerialName("vod_area")
    val area: String = "",
    @SerialName("vod_year")
    val year: String = "",
    @SerialName("vod_version")
    val version: String = "",
    @SerialName("vod_hits")
    val vodHits: Long = 0,
    @SerialName("vod_hits_day")
    val hitsDay: Long = 0,
    @SerialName("vod_hits_week")
    val hitsWeek: Long = 0,
    @SerialName("vod_hits_month")
    val hitsMonth: Long = 0,
    @SerialName("vod_score")
    val score: Float = 0f,
    @SerialName("vod_score_all")
    val scoreAll: Long = 0,
    @SerialName("vod_score_num")
    val scoreNum: Long = 0,
    @SerialName("vod_time")
    val time: Long = 0,
    @SerialName("vod_time_hits")
    val timeHits: Long = 0,
    @SerialName("vod_play_from")
    val playFrom: List<PlayFromDto>,
    @SerialName("collectionType")
    val collectionType: CollectionTypeDto,
    @SerialName("history")
    val history: HistoryItemDto? = null,
) {
    // Builds the domain object in one pass over the decoded fields. Blank text becomes null,
    // except that blank remarks become the fixed "已完结" label. Description HTML goes through
    // htmlToText only when it is not blank.
    fun toDomain(): VideoDetail {
        // Comma lists are split on "," and blank pieces are dropped, but pieces are not trimmed,
        // so "a,, b" gives ["a", " b"]. vod_time is read as seconds into a Duration, not an
        // Instant.
        return VideoDetail(
            id = VideoId(id),
            name = name,
            coverUrl = pic,
            description = content.takeIf { it.isNotBlank() }?.htmlToText(),
            remarks = remarks.ifBlank { "已完结" },
            episodeCount = total,
            categories = classInfo.split(",").filter { it.isNotBlank() },
            tags = tags.split(",").filter { it.isNotBlank() },
            production = ProductionInfo(
                originalAuthor = writer.takeIf { it.isNotBlank() },
                director = director.takeIf { it.isNotBlank() },
                cast = actor.split(",").filter { it.isNotBlank() },
            ),
            metadata = VideoMetadata(
                year = year.takeIf { it.isNotBlank() },
                area = area.takeIf { it.isNotBlank() },
                version = version.takeIf { it.isNotBlank() },
            ),
            rating = score.takeIf { it > 0 }?.let {
                // A score of zero, the default, or below means there is no rating, so 0f gives
                // null. A score of 7.5 with scoreNum 120 gives RatingInfo(7.5, 120).
                RatingInfo(it, scoreNum)
            },
            playSources = playFrom.map { PlaySource(it.code, it.name, it.count) },
            statistics = VideoStatistics(
                totalHits = vodHits,
                dailyHits = hitsDay,
                weeklyHits = hitsWeek,
                monthlyHits = hitsMonth,
            ),
            collectionStatus = collectionType.toCollectionStatus(),
            updatedAt = time.seconds,
            playHistory = history?.let {
                // The arguments are positional, so their order must match PlayHistory's
                // constructor. watchTime and totalTime are milliseconds turned into Durations, and
                // lastPlayTime is epoch milliseconds. No history gives a null playHistory.
                PlayHistory(
                    it.watchTime.milliseconds,
                    it.totalTime.milliseconds,
                    it.videoSectionIndex,
                    it.playerCode,
                    Instant.fromEpochMilliseconds(it.lastPlayTime),
                )
            },
        )
    }
}
