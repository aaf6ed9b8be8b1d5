/*
 * Stores a millisecond count as bufferedPosition, for example 1500 becomes 1.5 seconds.
 */
package cyc.core.player.internal

import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal fun MpvPlayer.updateBufferedPosition(value: Long) {
    bufferedPosition.value = value.toDuration(DurationUnit.MILLISECONDS)
}
