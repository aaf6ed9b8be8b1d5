/*
 * Stores a native speed report as Float UI state and gives listeners that same Float.
 */
package cyc.core.player.internal

internal fun MpvPlayer.onSpeedChangedUpdateUiState(
    speed: Double,
) {
    val speedFloat = speed.toFloat()
    playbackSpeed.floatValue = speedFloat
    listeners.forEach {
        it.onSpeedChanged(speedFloat)
    }
}
