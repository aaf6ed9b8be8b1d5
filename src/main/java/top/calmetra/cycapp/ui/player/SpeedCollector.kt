/*
 * Applies each non-initial speed value to the video player, the danmaku player and the view model.
 */
package top.calmetra.cycapp.ui.player

import androidx.media3.ui.PlayerView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class SpeedCollector(
    private val ref: Ref.ObjectRef<Any?>,
    private val view: PlayerView,
    private val vm: BasePlayerScreenVM<*, *>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The first emission is the initial value: only record it
        if (ref.element == null) {
            ref.element = value
            return
        }
        val it = (value as Number).toFloat()
        // With no player attached, only the video speed update is skipped. Danmaku and the view
        // model are still updated.
        view.player?.setPlaybackSpeed(it)
        vm.danmakuPlayer.updatePlaySpeed(it)
        vm.setSpeed(it)
    }
}
