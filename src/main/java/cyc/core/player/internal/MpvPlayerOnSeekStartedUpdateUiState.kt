/*
 * Marks a seek as in progress; onSeekCompletedUpdateUiState clears it again.
 */
package cyc.core.player.internal

internal fun MpvPlayer.onSeekStartedUpdateUiState() {
    isSeekInProgress.value = true
}
