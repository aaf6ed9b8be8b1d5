/*
 * Notifies each listener of playback end at most once; hasTriggeredPlaybackEnded latches on the
 * first call, so later end-of-file events only log, when debug flags are on.
 */
package cyc.core.player.internal

import app.core.DebugFlags

internal fun MpvPlayer.handleEndOfFile() {
    if (DebugFlags.isEnabled()) debug("onEndOfFile called, hasTriggered: $hasTriggeredPlaybackEnded, listeners count: ${listeners.size}")
    if (!hasTriggeredPlaybackEnded) {
        hasTriggeredPlaybackEnded = true
        listeners.forEach { it.onPlaybackEnded() }
    } else {
        if (DebugFlags.isEnabled()) debug("Playback ended event already triggered, ignoring")
    }
}
