package cyc.core.danmaku

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import app.data.domain.AggregatedDanmaku
import app.data.domain.Danmaku
import app.data.domain.DanDanPlayEpisode
import app.data.domain.VideoId
import app.state.LoadState2
import kotlinx.coroutines.flow.StateFlow

/**
 * Loads, shows and sends the danmaku of one video episode; a long-pressed danmaku is held until
 * it is let go. AndroidDanmakuPlayer is the Android one.
 */
interface DanmakuLoader {
    val loadState: StateFlow<LoadState2<*>>

    /** The loaded pages with their DanDanPlay match, as the match dialog reads them. */
    val matchResult: StateFlow<LoadState2<AggregatedDanmaku>>

    /** Turns the DanDanPlay danmaku of [videoId] on or off, then reloads. */
    suspend fun setDanDanPlayEnabled(videoId: VideoId, enabled: Boolean)

    /** Saves [episode] as the DanDanPlay match of the loaded episode of [videoId], then reloads. */
    suspend fun selectEpisode(videoId: VideoId, episode: DanDanPlayEpisode)

    /** The held danmaku, with its bounds; null when none is held. */
    val heldState: State<Danmaku?>

    /** True while a danmaku is held. */
    val isActive: Boolean
        get() = heldState.value != null

    /** Holds [danmaku] (shown at [rect]) in place of any held one; null only lets go. */
    fun holdDanmaku(danmaku: Danmaku?, rect: Rect)

    fun unholdDanmaku() = holdDanmaku(null, Rect.Zero)

    fun getDanmakuAtPoint(position: Offset): Danmaku?

    suspend fun loadDanmaku(videoId: VideoId, videoName: String, episode: Int, force: Boolean = false)

    suspend fun reloadDanmaku()

    suspend fun sendDanmaku(content: String, color: Long): Result<Unit>

    /** The view showing the danmaku is gone. */
    fun releaseView()
}
