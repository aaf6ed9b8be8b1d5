/*
 * Releases the danmaku player when its disposable effect leaves composition or restarts.
 */
package top.calmetra.cycapp.ui.player

import androidx.compose.runtime.DisposableEffectResult
import com.kuaishou.akdanmaku.ui.DanmakuPlayer

class DanmakuPlayerDisposable(
    private val player: DanmakuPlayer,
) : DisposableEffectResult {
    override fun dispose() {
        player.release()
    }
}
