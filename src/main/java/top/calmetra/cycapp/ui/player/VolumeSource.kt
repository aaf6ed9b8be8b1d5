/*
 * Exposes the screen brightness from the shared state, read again on each call.
 */
package top.calmetra.cycapp.ui.player

class VolumeSource(private val state: PlayerUiState2) : () -> Any? {
    override fun invoke(): Any? {
        return state.screenBrightness
    }
}
