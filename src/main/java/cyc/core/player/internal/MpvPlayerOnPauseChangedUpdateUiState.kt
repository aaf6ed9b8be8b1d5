/*
 * Records a pause change reported by native code in the paused state, then passes the inverted
 * flag to each listener's buffering callback.
 */
package cyc.core.player.internal

import app.core.DebugFlags

internal fun MpvPlayer.onPauseChangedUpdateUiState(isPaused: Boolean) {
    // Logged before the assignment below, so the message shows the old and new values.
    if (DebugFlags.isDebugEnabled()) {
        debug(
            "onPauseChanged: isPaused changed from ${this.isPaused.value} to $isPaused"
        )
    }
    this.isPaused.value = isPaused
    listeners.forEach { it.onBufferingChanged(!isPaused) }
}
