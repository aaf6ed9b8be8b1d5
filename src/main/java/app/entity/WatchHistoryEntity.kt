package app.entity

import app.data.domain.VideoId
import app.data.domain.WatchProgress
import kotlin.time.Clock
import kotlin.time.Instant

/**
 * 观看历史实体
 */
data class WatchHistoryEntity(
    val userId: Int,

    /** 视频ID */
    val videoId: VideoId,

    val videoTitle: String,

    val videoThumbnail: String,

    val episodeIndex: Int,

    val episodeTitle: String,

    val episodeCount: Int,

    val sourceCode: String,

    val progress: WatchProgress,

    val lastPlayedAt: Instant = Clock.System.now(),

    /** 是否已同步到服务器 */
    val isSyncedToServer: Boolean = false,
)
