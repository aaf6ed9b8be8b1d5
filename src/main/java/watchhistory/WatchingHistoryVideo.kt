/*
 * Display model of a watched video, with a one-based episode and a progress fraction.
 */
package watchhistory

import app.data.domain.VideoId

data class WatchingHistoryVideo(
    val id: VideoId,
    val title: String,
    val coverUrl: String,
    val currentEpisode: Int,
    val totalEpisodes: Int,
    val progress: Float
)
