/*
 * Exposes the playback speed from the shared state, read again on every call.
 */
package top.calmetra.cycapp.ui.player

class SpeedSource(private val state: PlayerUiState2) : () -> Any? {
    override fun invoke(): Any? {
        return state.playbackSpeed
    }
}
