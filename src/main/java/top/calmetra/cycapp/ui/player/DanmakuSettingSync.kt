/*
 * Polling loop that copies four values from the view model into local Compose state every 2000 ms.
 * The four values are the dandanplay title, the episode title, the dandanplay total and the
 * danmaku total. The UI therefore shows VM changes with up to a two-second lag.
 */
package top.calmetra.cycapp.ui.player

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * 每 2 秒将 VM 中的 dandanplay 标题与总数同步到本地状态。
 */
internal class DanmakuSettingSync(
    private val vm: PlayerScreenVM,
    private val dandanPlayTitle: MutableState<String>,
    private val dandanPlayEpisodesTitle: MutableState<String>,
    private val dandanPlayTotal: MutableLongState,
    private val danmakuTotal: MutableLongState,
) {
    suspend fun run() {
        // The loop never returns on its own; it stops only when the calling coroutine is
        // cancelled, which delay observes.
        while (true) {
            dandanPlayTitle.updateVideoTitle(vm.dandanPlayTitle)
            dandanPlayEpisodesTitle.updateEpisodesTitle(vm.dandanPlayEpisodesTitle)
            dandanPlayTotal.applySeekPosition(vm.dandanPlayTotal)
            danmakuTotal.applySkipDuration(vm.danmakuTotal)
            delay(2000L)
        }
    }
}
