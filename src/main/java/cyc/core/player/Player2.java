package cyc.core.player;

import androidx.compose.runtime.FloatState;
import androidx.compose.runtime.State;

import composestate.BooleanReader;
import uri.Uri2;

/**
 * Extends AutoCloseable, so close() is part of the contract and try-with-resources works.
 */
public interface Player2 extends AutoCloseable {
    /**
     * This is the same object as PlayerDefaults.instance.
     */
    PlayerDefaults DEFAULTS = PlayerDefaults.instance;

    // ========================================================================
    // Playback State
    // ========================================================================

    State getCurrentPosition();

    State getTotalDuration();

    State getBufferedPosition();

    State getBufferSpeed();
    FloatState getPlaybackSpeed();

    FloatState getAspectRatio();

    void setEdgeMaskEnabled(boolean enabled);
    void toggleEdgeMask();

    BooleanReader isBuffering();
    BooleanReader isPaused();
    BooleanReader isSeekInProgress();

    BooleanReader isSuperResolutionEnabled();

    BooleanReader isInitialBufferingComplete();
    void setSuperResolutionEnabled(boolean enabled);

    State getInternalError();

    BooleanReader getHasInternalError();

    // ========================================================================
    // Commands
    // ========================================================================

    final class PlayerDefaults {
        /**
         * Shared instance; the duration it returns is static, so every instance gives the same
         * value.
         */
        public static final PlayerDefaults instance = new PlayerDefaults();

        /**
         * Computed once at class load and used by loadDefaults when mask bit 0x2 is set.
         */
        public static final long defaultDuration = kotlin.time.c_2.b.a();

        public final long getDefaultDuration() {
            return defaultDuration;
        }

        public final boolean isInfinite(long duration) {
            return kotlin.time.c_2.F(duration);
        }
    }

    void load_dWUq8MI(Uri2 uri, long duration, String title, boolean autoPlay);

    // Default-argument bridge for load: bit 0x2 = duration, 0x4 = title, 0x8 = autoPlay
    static void loadDefaults(Player2 player, Uri2 uri, long duration, String title, boolean autoPlay, int mask, Object handler) {
        // Bit 0x1 is never checked, so uri is always used as passed. For example, mask 0x6
        // replaces duration and title but keeps autoPlay.
        if ((mask & 0x2) != 0) {
            duration = DEFAULTS.getDefaultDuration();
        }
        if ((mask & 0x4) != 0) {
            title = null;
        }
        if ((mask & 0x8) != 0) {
            autoPlay = false;
        }
        // A non-null handler always throws, after the defaults are applied and before load runs.
        if (handler != null) {
            throw new UnsupportedOperationException(
                    "Super calls with default arguments not supported in this target, function: load-dWUq8MI");
        }
        player.load_dWUq8MI(uri, duration, title, autoPlay);
    }

    void play();
    void pause();
    void togglePlayPause();
    void seekTo_LRDsOJo(long position);
    void setSpeed(float speed);

    // ========================================================================
    // Event Listeners
    // ========================================================================

    interface PlayerListener {
        /**
         * Every callback defaults to a no-op, so a listener overrides only what it needs.
         */
        default void onSeekCompleted(long position) {}
        default void onBufferingChanged(boolean isBuffering) {}
        default void onPausedChanged(boolean isPaused) {}
        default void onPlaybackEnded() {}
        default void onTotalDurationChanged(long duration) {}
        default void onSpeedChanged(float speed) {}
        default void onBufferedPositionChanged(long positionMs) {}
    }

    /**
     * Pass the same instance to removeListener to detach it.
     */
    void addListener(PlayerListener listener);
    void removeListener(PlayerListener listener);
}
