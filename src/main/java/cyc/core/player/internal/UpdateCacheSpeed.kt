/*
 * Publishes the formatted speed, or null when bytesPerSecond is zero or negative.
 */
package cyc.core.player.internal

import cyc.core.foundation.extensions.formatSpeed

internal fun MpvPlayer.updateCacheSpeed(bytesPerSecond: Long) {
    bufferSpeed.value = if (bytesPerSecond > 0) formatSpeed(bytesPerSecond) else null
}
