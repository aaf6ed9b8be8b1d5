package cyc.core.player.internal

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView

import androidx.lifecycle.lifecycleScope

import cyc.core.foundation.concurrent.AppDispatchers

import kotlinx.coroutines.launch

import app.core.AppLogger
import app.core.DebugFlags

/**
 * A TextureView that acts as its own SurfaceTextureListener and hands the texture's Surface and
 * pixel size to the assigned MpvPlayer's native instance; it stays registered as listener only
 * while a player is assigned.
 */
class MpvTextureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TextureView(context, attrs), TextureView.SurfaceTextureListener, AppLogger {

    /**
     * The single Surface wrapped around the current texture; it is written from view callbacks and
     * read inside IO coroutines, so jobs compare against it to spot a Surface that has been
     * replaced or released.
     */
    @Volatile
    private var outputSurface: Surface? = null

    // Holds reference to the associated player
    var player: MpvPlayer? = null
        set(value) {
            // Reassigning the same player is a no-op, so listener registration and the native
            // surface are not reset needlessly.
            if (field === value) return
            // Runs before the field is updated, so while it runs the property still returns the
            // old player.
            handlePlayerChange(field, value)
            field = value
        }

    /**
     * Clears the outgoing player's surface, then either unregisters the view (new player is null)
     * or registers it and, if a texture already exists, pushes it to the new player at once.
     */
    private fun handlePlayerChange(oldPlayer: MpvPlayer?, newPlayer: MpvPlayer?) {
        if (DebugFlags.isDebugEnabled()) {
            debug("handlePlayerChange: $oldPlayer -> $newPlayer")
        }

        when {
            newPlayer == null -> {
                detachSurfaceTextureListener()
                oldPlayer?.setSurface(null)
            }

            else -> {
                oldPlayer?.setSurface(null)
                detachSurfaceTextureListener()

                // After the detach call this is non-null only when some other object had installed
                // itself as listener, which the next assignment overwrites.
                if (surfaceTextureListener != null) {
                    if (DebugFlags.isDebugEnabled()) {
                        debug("Replacing existing SurfaceTextureListener")
                    }
                }

                surfaceTextureListener = this
                // When the texture already exists, onSurfaceTextureAvailable will not fire again,
                // so the surface must be handed over here.
                if (isAvailable) {
                    surfaceTexture?.let { texture ->
                        setSurfaceTextureInternal(
                            newPlayer,
                            texture,
                            width,
                            height
                        )
                    } ?: newPlayer.setSurface(null)
                }
            }
        }
    }

    /**
     * Setting player to null already detaches the listener through the setter, so the following
     * detach call only takes its "already unset" branch.
     */
    fun releaseResources() {
        if (DebugFlags.isDebugEnabled()) {
            debug("Releasing all resources")
        }

        player = null
        detachSurfaceTextureListener()

        outputSurface?.release()
        outputSurface = null
    }

    /**
     * Builds a fresh Surface for the texture, releasing the previous one first, then
     * asynchronously sets the native size string and surface on the player, for example 1920 by
     * 1080 becoming "1920x1080".
     */
    fun setSurfaceTextureInternal(
        player: MpvPlayer?,
        texture: SurfaceTexture,
        width: Int,
        height: Int,
    ) {
        outputSurface?.release()
        val surface = Surface(texture).also { outputSurface = it }

        // With no player the Surface is still created and kept, so a player assigned later can be
        // given it.
        if (player != null) {
            // Runs on the player's native handle unless the player is closed
            if (player.isClosed.get()) {
                if (DebugFlags.isDebugEnabled()) {
                    player.debug("withNative: Player is closed, skipping operation")
                }
            } else {
                val handle = player.nativeHandle
                // A handle of 0 is treated as no native instance; closed state is checked again
                // because it can change between the two checks.
                if (handle != 0L && !player.isClosed.get()) {
                    // The Surface and the size are captured now, while the native calls run later
                    // on the IO dispatcher inside the player's lifecycle scope.
                    player.lifecycleScope.launch(AppDispatchers.io) {
                        // The Surface may have been replaced or released before this runs.
                        if (surface !== outputSurface || !surface.isValid) return@launch
                        // Checked once more inside the coroutine, because the player may close
                        // after launch.
                        if (!player.isClosed.get()) {
                            if (DebugFlags.isDebugEnabled()) {
                                player.debug("setSurfaceSize: Setting size to ${width}x$height, surface=$surface")
                            }
                            MpvNative.setPropertyString(handle, "android-surface-size", "${width}x$height")
                            // The ready flag is set before the native surface call, and
                            // onSurfaceReady is called only after setSurface returns.
                            player.isSurfaceReady = true
                            if (DebugFlags.isDebugEnabled()) {
                                player.debug("setSurfaceSize: Setting new surface with handle=$handle")
                            }
                            MpvNative.setSurface(handle, surface)
                            player.onSurfaceReady()
                        } else {
                            if (DebugFlags.isDebugEnabled()) {
                                player.debug("withNative: Player closed before operation execution")
                            }
                        }
                    }
                } else {
                    player.warn("withNative: Invalid handle ($handle) or player closed, skipping operation")
                }
            }
        }
    }

    /**
     * Only clears the listener if it is this view, so a listener installed by other code is left
     * in place.
     */
    fun detachSurfaceTextureListener() {
        if (surfaceTextureListener != this) {
            if (DebugFlags.isDebugEnabled()) {
                debug("SurfaceTextureListener already unset or replaced")
            }
            return
        }

        surfaceTextureListener = null
    }

    /**
     * Forwards the new texture with the current player, which may be null, in which case only the
     * Surface is stored.
     */
    override fun onSurfaceTextureAvailable(
        surface: SurfaceTexture,
        width: Int,
        height: Int
    ) {
        if (DebugFlags.isDebugEnabled()) {
            debug("onSurfaceTextureAvailable: $width" + "x$height")
        }

        setSurfaceTextureInternal(
            player = player,
            texture = surface,
            width = width,
            height = height
        )
    }

    /**
     * Always updates the native size string, but passes the Surface again only if the player was
     * paused when the callback ran.
     */
    override fun onSurfaceTextureSizeChanged(
        surface: SurfaceTexture,
        width: Int,
        height: Int
    ) {
        if (DebugFlags.isDebugEnabled()) {
            debug("onSurfaceTextureSizeChanged: ${width}x$height")
        }

        val currentPlayer = player
        if (currentPlayer != null) {
            // The surface is only handed over again while playback is paused
            val newSurface = if (currentPlayer.isPaused.value) outputSurface else null
            if (currentPlayer.isClosed.get()) {
                if (DebugFlags.isDebugEnabled()) {
                    currentPlayer.debug("withNative: Player is closed, skipping operation")
                }
            } else {
                val handle = currentPlayer.nativeHandle
                if (handle != 0L && !currentPlayer.isClosed.get()) {
                    currentPlayer.lifecycleScope.launch(AppDispatchers.io) {
                        if (!currentPlayer.isClosed.get()) {
                            if (DebugFlags.isDebugEnabled()) {
                                currentPlayer.debug("setSurfaceSize: Setting size to ${width}x$height, surface=$newSurface")
                            }
                            MpvNative.setPropertyString(handle, "android-surface-size", "${width}x$height")
                            // The Surface is re-sent only if one was captured, it is still the
                            // current one and it has not been released meanwhile; otherwise only
                            // the size changes.
                            if (newSurface != null && newSurface === outputSurface && newSurface.isValid) {
                                currentPlayer.isSurfaceReady = true
                                if (DebugFlags.isDebugEnabled()) {
                                    currentPlayer.debug("setSurfaceSize: Setting new surface with handle=$handle")
                                }
                                MpvNative.setSurface(handle, newSurface)
                            }
                        } else {
                            if (DebugFlags.isDebugEnabled()) {
                                currentPlayer.debug("withNative: Player closed before operation execution")
                            }
                        }
                    }
                } else {
                    currentPlayer.warn("withNative: Invalid handle ($handle) or player closed, skipping operation")
                }
            }
        }
    }

    /**
     * Per-frame updates need no handling.
     */
    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    /**
     * Sets the native size to "0x0" on an IO coroutine, then on the calling thread clears the
     * player's surface and releases the stored Surface.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        if (DebugFlags.isDebugEnabled()) {
            debug("onSurfaceTextureDestroyed")
        }

        val currentPlayer = player
        if (currentPlayer != null) {
            if (currentPlayer.isClosed.get()) {
                if (DebugFlags.isDebugEnabled()) {
                    currentPlayer.debug("withNative: Player is closed, skipping operation")
                }
            } else {
                val handle = currentPlayer.nativeHandle
                if (handle != 0L && !currentPlayer.isClosed.get()) {
                    currentPlayer.lifecycleScope.launch(AppDispatchers.io) {
                        if (!currentPlayer.isClosed.get()) {
                            if (DebugFlags.isDebugEnabled()) {
                                currentPlayer.debug("setSurfaceSize: Setting size to 0x0, surface=null")
                            }
                            MpvNative.setPropertyString(handle, "android-surface-size", "0x0")
                        } else {
                            if (DebugFlags.isDebugEnabled()) {
                                currentPlayer.debug("withNative: Player closed before operation execution")
                            }
                        }
                    }
                } else {
                    currentPlayer.warn("withNative: Invalid handle ($handle) or player closed, skipping operation")
                }
            }
        }

        // Reads the property again rather than currentPlayer; this runs whether or not the native
        // handle was usable.
        player?.setSurface(null)
        // Releasing here makes any pending setSurfaceTextureInternal job fail its identity or
        // validity check and skip the native call.
        outputSurface?.release().also { outputSurface = null }

        // True tells TextureView that the SurfaceTexture may be released once this callback
        // returns.
        return true
    }
}
