/*
 * Exposes the shared state's buffering flag as a value source, read again on every call.
 */
package top.calmetra.cycapp.ui.player

class LongPressStateSource(private val state: PlayerUiState2) : () -> Any? {
    override fun invoke(): Any? {
        return state.isBuffering
    }
}
