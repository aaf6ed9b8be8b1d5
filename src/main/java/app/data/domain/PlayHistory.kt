package app.data.domain

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable
import kotlin.time.Duration
import kotlin.time.Instant

/**
 * 观看历史实体，用于记录用户的观看进度。
 */
@Immutable
@Serializable
data class PlayHistory(
    val watchedDuration: Duration,
    val totalDuration: Duration,
    val episodeIndex: Int,
    val playSourceCode: String,
    val lastPlayedAt: Instant,
)
