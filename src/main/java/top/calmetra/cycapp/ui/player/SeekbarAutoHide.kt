/*
 * Hides the controls three seconds after the call, unless the seekbar was being dragged when the
 * call began.
 */
package top.calmetra.cycapp.ui.player

import kotlinx.coroutines.delay
import seekbar.SeekbarState

suspend fun hideControlsAfterDelay(
    seekbarState: SeekbarState,
    state: PlayerUiState2,
) {
    // Dragging is checked only before the delay. If a drag starts during the wait, the controls
    // are still hidden unless the caller cancels this coroutine.
    if (!seekbarState.isDragging) {
        delay(3000)
        state.isControlsVisible = false
    }
}
