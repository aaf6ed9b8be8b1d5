/*
 * Turns a native millisecond position into a Duration (1500 becomes 1.5 s), stores it as the
 * current position and passes it to each listener's buffered-position callback.
 */
package cyc.core.player.internal

import kotlin.time.Duration.Companion.milliseconds

internal fun MpvPlayer.onTimePositionChangedUpdateUiState(millis: Long) {
    val duration = millis.milliseconds
    currentPosition.value = duration
    listeners.forEach {
        it.onBufferedPositionChanged(duration)
    }
}
