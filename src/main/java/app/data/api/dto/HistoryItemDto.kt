package app.data.api.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 观看历史记录 DTO
 */
@Serializable
data class HistoryItemDto(
    @SerialName("id") val id: Int,
    @SerialName("vod_id") val videoId: Int,
    @SerialName("last_play_time") val lastPlayTime: Long,
    @SerialName("watch_time") val watchTime: Long,
    @SerialName("total_time") val totalTime: Long,
    @SerialName("video_section_name") val videoSectionName: String,
    @SerialName("video_section_index") val videoSectionIndex: Int,
    @SerialName("player_code") val playerCode: String,
    @SerialName("name") val videoTitle: String,
    @SerialName("pic") val coverUrl: String,
    @SerialName("episodeCount") val episodeCount: Long
)
