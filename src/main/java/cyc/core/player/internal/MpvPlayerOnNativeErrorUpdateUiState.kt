/*
 * Logs a native-layer error and raises the player's error flag and message, so the UI can show
 * them.
 */
package cyc.core.player.internal

internal fun MpvPlayer.onNativeErrorUpdateUiState(message: String?) {
    error(
        "onNativeError: An error occurred in the native layer: $message"
    )
    hasInternalError.value = true
    internalError.value = message
}
