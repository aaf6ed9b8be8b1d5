package cyc.core.player.internal

import app.core.DebugFlags

internal fun MpvPlayer.updateBufferingChanged(value: Boolean) {
    // Logged before assignment so the message shows the old and new values.
    if (DebugFlags.isEnabled()) debug("onBufferingChanged: isBuffering changed from ${isBuffering.value} to $value")
    isBuffering.value = value

    // If buffering has finished and we haven't marked initial buffering as complete, then update the flag
    if (!value && !isInitialBufferingComplete.value) {
        // Later buffering never resets this flag to false here.
        isInitialBufferingComplete.value = true
    }

    listeners.forEach { it.onPausedChanged(value) }
}
