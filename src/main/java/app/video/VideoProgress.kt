package app.video

import java.util.Date

/**
 * updateTime defaults to the current time in epoch milliseconds at construction.
 */
data class VideoProgress(
    val id: Long = 0,
    val videoId: Int,
    val videoIndex: Int,
    val progress: Long,
    val isLocal: Boolean,
    val updateTime: Long = Date().time,
) {
}
