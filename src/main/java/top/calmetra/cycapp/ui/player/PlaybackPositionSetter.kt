package top.calmetra.cycapp.ui.player

import androidx.compose.runtime.MutableState

/**
 * Click handler that writes its fixed positionMs into state.
 */
internal class PlaybackPositionSetter(
    private val positionMs: Long,
    private val state: MutableState<Long>,
) : () -> Unit {
    override fun invoke() {
        state.value = positionMs
    }
}
