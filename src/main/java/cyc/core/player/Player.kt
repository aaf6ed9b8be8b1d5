/*
 * Declares a media player as read-only Compose state plus commands. Screens observe position,
 * duration, buffering, speed, aspect ratio and error state, and drive playback through load, play,
 * pause, seekTo and setSpeed. PlayerListener callbacks, added with addListener and dropped with
 * removeListener, deliver seek, buffering, pause, end, duration, speed, buffered-position and
 * video-size changes as events. It is AutoCloseable, so its owner can release it with close.
 */
package cyc.core.player

import androidx.compose.runtime.FloatState
import androidx.compose.runtime.State
import com.eygraber.uri.Uri
import composestate.BooleanReader
import kotlin.time.Duration

interface Player : AutoCloseable {
    companion object {
        /**
         * This is the same object as PlayerDefaults.
         */
        val DEFAULTS = PlayerDefaults
    }

    // ========================================================================
    // Playback State
    // ========================================================================

    val currentPosition: State<Duration>

    val totalDuration: State<Duration>

    val bufferedPosition: State<Duration>

    val bufferSpeed: State<String?>
    val playbackSpeed: FloatState

    val aspectRatio: FloatState

    fun setEdgeMaskEnabled(enabled: Boolean)
    fun toggleEdgeMask()

    val isBuffering: BooleanReader
    val isPaused: BooleanReader
    val isSeekInProgress: BooleanReader

    val isSuperResolutionEnabled: BooleanReader

    val isInitialBufferingComplete: BooleanReader
    fun setSuperResolutionEnabled(enabled: Boolean)

    val internalError: State<String?>

    val hasInternalError: BooleanReader

    // ========================================================================
    // Commands
    // ========================================================================

    object PlayerDefaults {
        /**
         * The unset start position: load plays from the beginning (or where the media says).
         */
        val defaultDuration: Duration = Duration.INFINITE

        /**
         * Checks for the unset start position: Duration.INFINITE gives true, while a real start
         * such as 90 seconds gives false.
         */
        fun isInfinite(duration: Duration): Boolean = duration.isInfinite()
    }

    /**
     * Without startAt, load receives Duration.INFINITE, the unset value; a bare load(uri) also
     * passes a null forceTitle and autoPlay false.
     */
    fun load(
        uri: Uri,
        startAt: Duration = DEFAULTS.defaultDuration,
        forceTitle: String? = null,
        autoPlay: Boolean = false,
    )

    fun play()
    fun pause()
    fun togglePlayPause()
    fun seekTo(position: Duration)
    fun setSpeed(speed: Float)

    // ========================================================================
    // Event Listeners
    // ========================================================================

    interface PlayerListener {
        // Every callback has an empty default body, so a listener overrides only the events it
        // needs.
        fun onSeekCompleted(position: Duration) {}
        fun onBufferingChanged(isBuffering: Boolean) {}
        fun onPausedChanged(isPaused: Boolean) {}
        fun onPlaybackEnded() {}
        fun onTotalDurationChanged(duration: Duration) {}
        fun onSpeedChanged(speed: Float) {}
        fun onBufferedPositionChanged(positionMs: Duration) {}
        fun onVideoSizeChanged(width: Int, height: Int) {}
    }

    fun addListener(listener: PlayerListener)
    fun removeListener(listener: PlayerListener)
}
