/*
 * Applies an on/off change of external DanDanPlay danmaku for one video: it updates the caller's
 * flag, saves the choice for that video, shows a toast, reloads danmaku, then warns if loading
 * ended in an error.
 */
package cyc.feature.player.component

import cyc.core.foundation.event.EventCenter
import cyc.core.foundation.event.showToastWarning
import cyc.core.foundation.event.showToast
import app.data.domain.VideoId
import cyc.data.DataStores
import cyc.feature.player.PlayerStore
import app.state.LoadState2
import kotlin.time.Duration.Companion.seconds

internal suspend fun applyDanDanPlaySourceChange(
    onDanDanPlayEnabledChange: (Boolean) -> Unit,
    checked: Boolean,
    videoId: VideoId,
    playerStore: PlayerStore,
) {
    onDanDanPlayEnabledChange(checked)
    DataStores.danDanPlayStore.saveEnabled(videoId, checked)
    val message =
        if (checked) {
            "正在载入外部弹幕，请耐心等待"
        } else {
            "已关闭外部弹幕，正在刷新"
        }
    EventCenter.showToast(message, duration = 2.seconds)
    playerStore.danmakuPlayer.reloadDanmaku()
    // Read once, right after reloadDanmaku returns; an Error state becomes a warning toast with
    // its message, and any other state shows nothing.
    val loadState = playerStore.danmakuPlayer.loadState.value
    if (loadState is LoadState2.Error) {
        val errorMessage = loadState.message
        loadState.throwable
        EventCenter.showToastWarning(errorMessage)
    }
}
