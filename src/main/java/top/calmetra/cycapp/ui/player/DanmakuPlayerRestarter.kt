/*
 * Swaps the view model's danmaku player. It releases the old player, builds a new one on the same
 * renderer and starts it with the current danmaku config.
 */
package top.calmetra.cycapp.ui.player

import com.kuaishou.akdanmaku.ui.DanmakuPlayer
import kotlinx.coroutines.CoroutineScope

internal class DanmakuPlayerRestarter(
    private val vm: PlayerScreenVM,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        vm.danmakuPlayer.release()
        vm.danmakuPlayer = DanmakuPlayer(vm.renderer)
        vm.danmakuPlayer.start(vm.playerState.danmakuConfig)
    }
}
