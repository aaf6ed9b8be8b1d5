/*
 * Shows mpv video inside a SurfaceView. Where it can, it uses an offscreen SurfaceControl layer
 * that the player draws into. Otherwise it falls back to passing the holder's own surface. Setting
 * player routes the surface to the new player. The SurfaceHolder callbacks then attach, resize and
 * detach the layer as the view's surface comes and goes. Detaching from the window frees the
 * layer, and a new one is created on the next surfaceCreated or player switch.
 */
package cyc.core.player.internal

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.Surface
import android.view.SurfaceControl
import android.view.SurfaceHolder
import android.view.SurfaceView

import app.core.AppLogger
import app.core.DebugFlags

class MpvSurfaceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SurfaceView(context, attrs), SurfaceHolder.Callback, AppLogger {
    private var surfaceControl: SurfaceControl? = null
    /**
     * Set only by initSurfaceControl, and it stays true after releaseSurfaceControl clears the
     * layer.
     */
    private var useSurfaceControl: Boolean = false

    /**
     * Wraps surfaceControl and is only non-null in SurfaceControl mode; fallback mode hands
     * players holder.surface instead.
     */
    private var surface: Surface? = null

    var player: MpvPlayer? = null
        set(value) {
            if (field === value) return
            // Runs before field is assigned, so the previous player is still passed in as
            // oldPlayer.
            switchPlayer(field, value)
            field = value
        }


    init {
        holder.addCallback(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // From API 34, the surface lives as long as the view is attached to a window, not only
            // while it is visible.
            setSurfaceLifecycle(SURFACE_LIFECYCLE_FOLLOWS_ATTACHMENT)
        }
        initSurfaceControl()
    }

    // Creates an offscreen SurfaceControl the player renders into; falls back to the holder's surface on failure.
    private fun initSurfaceControl() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return
        }

        try {
            val control = SurfaceControl.Builder()
                .setName("MpvVideoSurface")
                .setBufferSize(1, 1)
                .build()

            surface = Surface(control)
            surfaceControl = control

            useSurfaceControl = true
            if (DebugFlags.isEnabled()) {
                debug("SurfaceControl initialized successfully")
            }
        } catch (e: Exception) {
            error("Failed to initialize SurfaceControl, fallback to traditional mode", e)
            // After a failure, every later call takes the holder-surface path, and surfaceCreated
            // retries because surfaceControl is still null.
            useSurfaceControl = false
        }
    }

    private fun attachSurfaceControl() {
        if (!useSurfaceControl || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return
        }

        surfaceControl?.let { sc ->
            try {
                // Reparents the layer under the SurfaceView's own SurfaceControl so it appears in
                // the view's place, sized to the view's current width and height.
                SurfaceControl.Transaction()
                    .reparent(sc, getSurfaceControl())
                    .setBufferSize(sc, width, height)
                    .setVisibility(sc, true)
                    .apply()
            } catch (e: Exception) {
                error("Failed to attach SurfaceControl to view", e)
            }
        }
    }

    private fun detachSurfaceControl() {
        if (!useSurfaceControl || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return
        }

        surfaceControl?.let { sc ->
            try {
                // Reparenting to null hides the layer but keeps it alive, so the player can keep
                // its surface while the view's surface is gone.
                SurfaceControl.Transaction()
                    .reparent(sc, null)
                    .setVisibility(sc, false)
                    .apply()
            } catch (e: Exception) {
                error("Failed to detach SurfaceControl from view", e)
            }
        }
    }

    private fun updateSurfaceControlSize(width: Int, height: Int) {
        if (!useSurfaceControl || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return
        }

        surfaceControl?.let { sc ->
            try {
                SurfaceControl.Transaction()
                    .setBufferSize(sc, width, height)
                    .apply()
            } catch (e: Exception) {
                error("Failed to update SurfaceControl size", e)
            }
        }
    }

    private fun switchPlayer(oldPlayer: MpvPlayer?, newPlayer: MpvPlayer?) {
        if (useSurfaceControl) {
            attachPlayerSurface(newPlayer)
        } else {
            transferSurface(oldPlayer, newPlayer)
        }
    }

    private fun attachPlayerSurface(player: MpvPlayer?) {
        // The layer may have been freed on window detach, so it is rebuilt before the player
        // receives the surface.
        if (surfaceControl == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            initSurfaceControl()
        }

        player?.setSurface(surface)
        // The layer needs a valid parent surface, so attaching and onSurfaceReady wait for it
        // here; otherwise surfaceCreated does them later.
        if (holder.surface.isValid) {
            attachSurfaceControl()
            player?.onSurfaceReady()
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && surfaceControl == null) {
            initSurfaceControl()
        }

        // The player gets its surface before the layer is shown and before onSurfaceReady fires.
        if (useSurfaceControl) {
            player?.setSurface(surface)
            attachSurfaceControl()
            player?.onSurfaceReady()
        } else {
            player?.setSurface(holder.surface)
            player?.onSurfaceReady()
        }
    }
    
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        if (DebugFlags.isEnabled()) {
            debug("surfaceChanged called with width: $width, height: $height")
        }
        
        if (useSurfaceControl) {
            updateSurfaceControlSize(width, height)
        }

        // For example, surfaceChanged(1920, 1080) grows the buffer from 1x1 to 1920x1080 and
        // passes the same size to the player.
        player?.setSurfaceSize(width, height)
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        if (DebugFlags.isEnabled()) {
            debug("surfaceDestroyed called, detaching Surface from player")
        }

        if (useSurfaceControl) {
            detachSurfaceControl()
        } else {
            // Only the holder's surface becomes invalid here; in SurfaceControl mode the offscreen
            // surface survives, just detached.
            player?.setSurface(null)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        releaseSurfaceControl()
    }

    // Frees the offscreen layer; surfaceCreated creates a new one when the view is attached again.
    private fun releaseSurfaceControl() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || surfaceControl == null) {
            return
        }
        // The player drops the surface before it is released, so it never holds a released
        // Surface.
        player?.setSurface(null)
        surface?.release()
        surfaceControl?.release()
        surface = null
        surfaceControl = null
    }



    private fun transferSurface(oldPlayer: MpvPlayer?, newPlayer: MpvPlayer?) {
        oldPlayer?.setSurface(null)
        // Without a valid holder surface the new player gets nothing now and is set up in
        // surfaceCreated instead.
        if (holder.surface.isValid) {
            newPlayer?.setSurface(holder.surface)
            newPlayer?.onSurfaceReady()
        }
    }
}
