/*
 * Hands a surface, or null, to the native player for the given handle, but only while the player
 * is not closed. After close it only logs, and only when debug is enabled.
 */
package cyc.core.player.internal

import android.view.Surface
import app.core.DebugFlags

internal fun MpvPlayer.setSurfaceWithNative(handle: Long, surface: Surface?) {
    if (!isClosed.get()) {
        val nativeHandle = handle
        if (DebugFlags.isDebugEnabled()) {
            debug("setSurface: Calling native setSurface with handle=$nativeHandle")
        }
        MpvNative.setSurface(nativeHandle, surface)
    } else {
        if (DebugFlags.isDebugEnabled()) {
            debug("withNative: Player closed before operation execution")
        }
    }
}
