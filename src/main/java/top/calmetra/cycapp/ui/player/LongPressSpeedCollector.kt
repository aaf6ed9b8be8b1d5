/*
 * Switches video and danmaku between 2x and 1x speed on boolean changes, skipping the recorded
 * first emission.
 */
package top.calmetra.cycapp.ui.player

import androidx.media3.ui.PlayerView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class LongPressSpeedCollector(
    private val ref: Ref.ObjectRef<Any?>,
    private val state: PlayerUiState2,
    private val view: PlayerView,
    private val vm: BasePlayerScreenVM<*, *>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The first emission is the initial value: only record it
        if (ref.element == null) {
            ref.element = value
            return
        }
        val it = value as Boolean
        // Outside fullscreen, changes are ignored. The first emission is still recorded above.
        val isFullscreen = state.isFullscreen.value
        if (isFullscreen) {
            // With no player attached, neither video nor danmaku speed changes, so the two stay in
            // step.
            view.player?.let { player ->
                if (it) {
                    player.setPlaybackSpeed(2f)
                    vm.danmakuPlayer.updatePlaySpeed(2f)
                } else {
                    player.setPlaybackSpeed(1f)
                    vm.danmakuPlayer.updatePlaySpeed(1f)
                }
            }
        }
    }
}
