/*
 * Maps a watch-history entity to its display model with a one-based episode number.
 */
package watchhistory

import app.entity.WatchHistoryEntity

fun WatchHistoryEntity.toWatchingHistoryVideo(): WatchingHistoryVideo {
    // The total is never below 1, and a count of 0 at index 4 gives 5.
    val total = maxOf(maxOf(this.episodeCount, this.episodeIndex + 1), 1)
    // A non-finite duration or a NaN ratio gives 0, and other ratios are clamped to 0..1.
    val progressValue = if (this.progress.duration.isFinite()) {
        (this.progress.position / this.progress.duration).toFloat().let { if (it.isNaN()) 0f else it.coerceIn(0f, 1f) }
    } else {
        0f
    }

    return WatchingHistoryVideo(
        id = this.videoId,
        title = this.videoTitle,
        coverUrl = this.videoThumbnail,
        currentEpisode = this.episodeIndex + 1,
        totalEpisodes = total,
        progress = progressValue
    )
}
