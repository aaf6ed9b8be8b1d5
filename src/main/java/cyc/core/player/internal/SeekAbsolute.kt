/*
 * Sends mpv a seek to an absolute position, converted by toSeconds, in keyframes mode, unless
 * isClosed is set, in which case it only logs under debug flags.
 */
package cyc.core.player.internal

import kotlin.time.Duration
import app.core.DebugFlags

internal fun MpvPlayer.seekAbsolute(
    handle: Long,
    position: Duration
) {
    if (!isClosed.get()) {
        MpvNative.command(
            handle,
            arrayOf("seek", toSeconds(position).toString(), "absolute+keyframes")
        )
    } else if (DebugFlags.isEnabled()) {
        debug("withNative: Player closed before operation execution")
    }
}
