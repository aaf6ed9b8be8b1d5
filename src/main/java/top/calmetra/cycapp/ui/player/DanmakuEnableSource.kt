/*
 * Exposes the danmaku visibility flag from the shared state, read again on each call.
 */
package top.calmetra.cycapp.ui.player

class DanmakuEnableSource(private val state: PlayerUiState2) : () -> Any? {
    override fun invoke(): Any? {
        return state.isDanmakuVisible
    }
}
