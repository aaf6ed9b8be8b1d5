/*
 * Sends a queued media load to the native player for a given handle, or resyncs native state when
 * the surface returns with media already loaded. Nothing reaches native code once the player is
 * closed. pendingLoad is read and cleared here, so a queued load is handed to native at most once.
 * The path comes from uriResolver and falls back to the URI's string form. The stored initial
 * speed, loop and super-resolution settings go with every load.
 */
package cyc.core.player.internal

import app.core.DebugFlags
import uri.toAndroidUriOrNull

internal fun MpvPlayer.performPendingLoadWithNative(handle: Long, forceReload: Boolean) {
    if (!isClosed.get()) {
        val nativeHandle = handle
        val isMediaLoaded = MpvNative.isMediaLoaded(nativeHandle)

        if (DebugFlags.isDebugEnabled()) {
            debug(
                "performPendingLoad: isMediaLoaded=$isMediaLoaded, forceReload=$forceReload, hasPendingLoad=${pendingLoad != null}"
            )
        }

        // Resync only when media is loaded, nothing is queued and no reload is forced; every other
        // case falls through to the load branch.
        if (isMediaLoaded && !forceReload && pendingLoad == null) {
            // Surface was recreated: sync the native state instead of reloading.
            if (DebugFlags.isDebugEnabled()) {
                debug("performPendingLoad: Surface recreated, syncing state")
            }
            MpvNative.syncState(nativeHandle)
        } else {
            val load = pendingLoad
            // With forceReload but no pendingLoad, nothing is loaded; the call only logs when no
            // media is loaded, and otherwise does nothing.
            if (load != null) {
                if (DebugFlags.isDebugEnabled()) {
                    debug(
                        "performPendingLoad: Loading new video: ${load.uri}, autoPlay=${load.autoPlay}"
                    )
                }

                // Cleared before the native call, so a second call does not send the same request
                // again.
                pendingLoad = null // Consume event

                if (DebugFlags.isDebugEnabled()) {
                    debug(
                        "performPendingLoad: Calling MpvNative.load with autoPlay=${load.autoPlay}"
                    )
                }

                // When this returns null, the URI's own string is passed to native as the path.
                val actualPath = uriResolver.resolveToPath(load.uri.toAndroidUriOrNull())

                MpvNative.load(
                    handle = nativeHandle,
                    path = actualPath ?: load.uri.toString(),
                    startPosition = toSeconds(load.startAt),
                    forceTitle = load.forceTitle,
                    autoPlay = load.autoPlay,
                    initialSpeed = initialSpeed,
                    initialLoop = initialLoop,
                    initialSuperResolution = initialSuperResolutionEnabled,
                )
            } else if (!isMediaLoaded) {
                if (DebugFlags.isDebugEnabled()) {
                    debug("performPendingLoad: No media loaded and no pending load")
                }
            }
        }
    } else {
        if (DebugFlags.isDebugEnabled()) {
            debug("withNative: Player closed before operation execution")
        }
    }
}
