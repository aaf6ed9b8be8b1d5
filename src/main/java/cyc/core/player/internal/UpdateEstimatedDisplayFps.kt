/*
 * Stores the given frames-per-second estimate directly, without conversion or checks.
 */
package cyc.core.player.internal

internal fun MpvPlayer.updateEstimatedDisplayFps(value: Double) {
    estimatedDisplayFramesPerSecond = value
}
