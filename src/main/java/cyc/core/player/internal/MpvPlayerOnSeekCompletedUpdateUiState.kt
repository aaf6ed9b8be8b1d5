/*
 * Clears the seek-in-progress flag, then reports the current position to each listener.
 */
package cyc.core.player.internal

internal fun MpvPlayer.onSeekCompletedUpdateUiState() {
    isSeekInProgress.value = false
    listeners.forEach {
        it.onSeekCompleted(currentPosition.value)
    }
}
