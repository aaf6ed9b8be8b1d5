/*
 * Sets totalDuration from milliseconds, so 90000 becomes 90 seconds.
 */
package cyc.core.player.internal

import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal fun MpvPlayer.updateDuration(value: Long) {
    totalDuration.value = value.toDuration(DurationUnit.MILLISECONDS)
}
