/*
 * Exposes the shared state's selected track index as a value source, read again on every call.
 */
package top.calmetra.cycapp.ui.player

class AspectSource(private val state: PlayerUiState2) : () -> Any? {
    override fun invoke(): Any? {
        return state.selectedTrackIndex
    }
}
