/*
 * Exposes the gesture start value from the shared state, read again on each call.
 */
package top.calmetra.cycapp.ui.player

class BrightnessSource(private val state: PlayerUiState2) : () -> Any? {
    override fun invoke(): Any? {
        return state.gestureStartValue
    }
}
