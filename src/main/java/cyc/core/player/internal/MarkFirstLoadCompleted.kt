/*
 * Sets isFirstLoadDone to true, logging first only when debug flags are enabled.
 */
package cyc.core.player.internal

import app.core.DebugFlags

internal fun MpvPlayer.markFirstLoadCompleted() {
    if (DebugFlags.isEnabled()) debug("onFirstLoadCompleted: First load completed, updating state")
    isFirstLoadDone = true
}
