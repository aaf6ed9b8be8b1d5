/*
 * Derives the aspect ratio from the video's pixel size, runs it through clamp with 16/9 and stores
 * the result for the UI.
 */
package cyc.core.player.internal

import app.core.DebugFlags
import mathutil.clamp

internal fun MpvPlayer.onVideoSizeChangedUpdateUiState(width: Int, height: Int) {
    // This is Float division, so 1920x1080 gives about 1.778, and a height of 0 gives Infinity or
    // NaN instead of throwing.
    val aspect = width.toFloat() / height
    val clampedAspect = aspect clamp 16f / 9f
    aspectRatio.floatValue = clampedAspect
    if (DebugFlags.isDebugEnabled()) {
        debug(
            "Video size: ${width}x$height, aspect: $aspect, clamped to: $clampedAspect"
        )
    }
}
