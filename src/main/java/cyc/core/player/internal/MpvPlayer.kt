/*
 * Wraps a native mpv handle as a Compose-observable Player. Commands go out through withNative,
 * which creates the handle lazily under a lock and runs each call on Dispatchers.IO in the
 * lifecycle scope. @Keep callbacks come back in, and updateUiState moves them onto the Android UI
 * dispatcher, where they write the state fields and notify PlayerListeners. Loading has two
 * phases: load() records a PendingLoad, which reaches mpv only once a surface is ready, either at
 * once or from onSurfaceReady. Loop and speed set before the first file loads are parked in the
 * initial* fields and pushed by onFirstLoadCompleted. close() runs once and marks the player
 * closed before the handle is destroyed off-thread, so calls made after it do nothing.
 */
package cyc.core.player.internal

import android.content.Context
import android.view.Surface
import androidx.annotation.Keep
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import composestate.mutableBooleanStateOf
import cyc.core.player.Player
import cyc.core.player.ThumbnailSize
import java.io.File
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.core.AppLogger
import app.core.DebugFlags
import com.eygraber.uri.Uri
import uri.toAndroidUriOrNull

@Stable
class MpvPlayer(
        lifecycleOwner: LifecycleOwner,
        private val context: Context,
        initialLoop: Boolean = false,
        initialSpeed: Float = 1f,
        initialSuperResolutionEnabled: Boolean = false
) : Player, AppLogger, LifecycleOwner, DefaultLifecycleObserver {
        /**
         * One requested load, held until a surface exists. Only one is kept: each load()
         * overwrites it, and performPendingLoad reads it and clears it.
         */
        internal data class PendingLoad(
                val uri: Uri,
                val startAt: Duration,
                val forceTitle: String?,
                val autoPlay: Boolean
        )

        /**
         * While isFirstLoadDone is false, the setters write here instead of to the native side.
         * onFirstLoadCompleted then replays initialLoop and initialSpeed through the normal
         * setters.
         */
        internal var initialLoop = initialLoop
        internal var initialSpeed = initialSpeed
        internal var initialSuperResolutionEnabled = initialSuperResolutionEnabled

        /**
         * Backing field for lifecycleOwner. The constructor's init block registers this as its
         * observer.
         */
        private var _lifecycleOwner: LifecycleOwner = lifecycleOwner
        var lifecycleOwner: LifecycleOwner
                get() = _lifecycleOwner
                set(value) {
                        // The equality check avoids removing and re-adding the observer on the
                        // same owner. Moving the registration means onPause and onResume follow
                        // the new owner from now on.
                        if (_lifecycleOwner != value) {
                                _lifecycleOwner.lifecycle.removeObserver(this)
                                _lifecycleOwner = value
                                value.lifecycle.addObserver(this)
                        }
                }

        /**
         * Because lifecycleScope resolves through this property, coroutines launched after an
         * owner swap are tied to the new owner's lifecycle and are cancelled when it is destroyed.
         */
        override val lifecycle: Lifecycle
                get() = lifecycleOwner.lifecycle

        /**
         * Guards only the creation branch of getNativeHandle, so two threads cannot both create a
         * handle.
         */
        private val handleLock = Any()

        /**
         * 0 means no handle yet, or handle released. It is volatile because getNativeHandle reads
         * it once before taking handleLock.
         */
        @Volatile internal var nativeHandle: Long = 0

        /**
         * Flipped once by close() and never reset. withNative, getNativeHandle and grabThumbnail
         * all check it, some of them twice, because close can land between their steps.
         */
        internal val isClosed = AtomicBoolean(false)

        /**
         * Serialises grabThumbnail calls, so at most one native thumbnail grab runs at a time.
         */
        private val thumbnailMutex = Mutex()

        private val audioFocusManager = AudioFocusManager(context, this)

        internal val uriResolver = MpvUriResolver(context)
        /**
         * A copy-on-write set: callbacks can iterate it while listeners are added or removed, and
         * adding the same listener twice keeps a single entry.
         */
        internal val listeners = CopyOnWriteArraySet<Player.PlayerListener>()

        // UI状态
        override val isPaused = mutableBooleanStateOf(true)
        override val isBuffering = mutableBooleanStateOf(false)
        override val isSeekInProgress = mutableBooleanStateOf(false)

        override val totalDuration = mutableStateOf(Duration.ZERO)
        override val currentPosition = mutableStateOf(Duration.ZERO)
        override val bufferedPosition = mutableStateOf(Duration.ZERO)
        /**
         * Text such as "2 KB/s", built by onCacheSpeedChanged. It stays null until the first
         * cache-speed callback.
         */
        override val bufferSpeed = mutableStateOf<String?>(null)
        val isStatsVisible = mutableBooleanStateOf(false)

        override val isSuperResolutionEnabled = mutableBooleanStateOf(initialSuperResolutionEnabled)
        override val hasInternalError = mutableBooleanStateOf(false)
        override val internalError = mutableStateOf<String?>(null)

        val isLoopEnabled = mutableBooleanStateOf(initialLoop)

        override val playbackSpeed = mutableFloatStateOf(initialSpeed)

        val isEdgeMaskEnabled = mutableBooleanStateOf(false)

        /**
         * Assumed 16:9 (about 1.778) until onVideoSizeChanged reports a size with a nonzero
         * height.
         */
        override val aspectRatio = mutableFloatStateOf(16f / 9f)
        override val isInitialBufferingComplete = mutableBooleanStateOf(false)

        /**
         * Written only from onEstimatedDisplayFpsChanged on the UI dispatcher. It is 0.0 until the
         * first report.
         */
        var estimatedDisplayFramesPerSecond by mutableDoubleStateOf(0.0)
                internal set

        /**
         * Written by load() on the caller's thread, then read and cleared inside the IO coroutine
         * started by performPendingLoad.
         */
        internal var pendingLoad: PendingLoad? = null
        /**
         * Decides whether load() sends at once or defers. setSurface(null) clears it, and
         * onSurfaceReady sets it.
         */
        @Volatile internal var isSurfaceReady = false

        /**
         * Makes onEndOfFile notify listeners at most once per load. load() resets it.
         */
        internal var hasTriggeredPlaybackEnded = false

        /**
         * True only when onPause paused playback, so onResume does not undo a pause the user made.
         * pause() clears it.
         */
        private var pausedByLifecycle = false

        /**
         * Set on the UI dispatcher by onFirstLoadCompleted and read by the setters. Until it is
         * true, loop and speed go to the initial* fields.
         */
        @Volatile internal var isFirstLoadDone = false

        /**
         * Registers with the constructor's owner, the same one the lifecycleOwner property returns
         * first. The shader copy runs on IO so the constructor does not block on asset I/O.
         */
        init {
                lifecycleOwner.lifecycle.addObserver(this)
                lifecycleScope.launch(Dispatchers.IO) { copyShadersFromAssets(context) }
        }

        enum class PlaybackScenario {
                SurfaceRotation,
                VideoSwitch,
                InitialLoad
        }

        /**
         * compareAndSet lets exactly one caller run the teardown. Concurrent or re-entrant calls,
         * such as from onShutdown or a failed handle creation, return early.
         */
        override fun close() {
                if (!isClosed.compareAndSet(false, true)) {
                        if (DebugFlags.isEnabled()) debug("close: Player already closed, skipping")
                        return
                }

                lifecycleOwner.lifecycle.removeObserver(this)
                listeners.clear()

                uriResolver.clearCache()

                audioFocusManager.abandonFocus()

                // The handle is copied and the field zeroed before the destroy is queued, so no
                // later reader picks up a handle that is being destroyed.
                if (nativeHandle != 0L) {
                        val handleToDestroy = nativeHandle
                        if (DebugFlags.isEnabled())
                                debug("close: Destroying native handle: $handleToDestroy")
                        nativeHandle = 0
                        // This is a standalone scope rather than lifecycleScope, so the destroy
                        // still runs when close() is called because the lifecycle is ending.
                        CoroutineScope(Dispatchers.IO).launch {
                                if (DebugFlags.isEnabled())
                                        debug(
                                                "close: Calling MpvNative.destroy for handle: $handleToDestroy"
                                        )
                                MpvNative.destroy(handleToDestroy)
                                if (DebugFlags.isEnabled())
                                        debug("close: Native handle destroyed successfully")
                        }
                } else if (DebugFlags.isEnabled()) {
                        debug("close: No native handle to destroy")
                }
        }

        /**
         * Makes sure filesDir/shaders exists, then copies each bundled shader asset into it on IO.
         */
        private fun copyShadersFromAssets(context: Context) {
                val shadersDir = context.filesDir.resolve("shaders")
                if (!shadersDir.exists()) shadersDir.mkdirs()

                lifecycleScope.launch(Dispatchers.IO) {
                        try {
                                // If list returns null, nothing is copied and no error is logged.
                                context.assets.list("shaders")?.forEach { name ->
                                        val target = File(shadersDir, name)
                                        // Existing files are never overwritten, so a changed asset
                                        // with the same name is not copied again. Failures are
                                        // logged and not rethrown; a partly written file is deleted.
                                        if (!target.exists()) {
                                                try {
                                                        context.assets.open("shaders/$name").use { input ->
                                                                target.outputStream().use { output ->
                                                                        input.copyTo(output)
                                                                }
                                                        }
                                                } catch (e: Exception) {
                                                        // The rethrow leaves forEach, so the rest of the
                                                        // shaders are skipped for this run. Their targets
                                                        // still do not exist, so a later run copies them.
                                                        target.delete()
                                                        throw e
                                                }
                                        }
                                }
                        } catch (e: Exception) {
                                warn("copyShadersFromAssets: Failed to copy shaders", e)
                        }
                }
        }

        /**
         * Sends the pending load to mpv. Error state is cleared first, and set from the message of
         * anything thrown before the IO coroutine is launched.
         */
        private fun performPendingLoad(forceReload: Boolean = false) {
                try {
                        hasInternalError.value = false
                        internalError.value = null

                        withNative { mpv, handle ->
                                val load = pendingLoad ?: return@withNative
                                pendingLoad = null
                                // Without forceReload, a handle that already has media only gets
                                // syncState, and the pending request is dropped. load() passes
                                // true to skip this check.
                                if (!forceReload && mpv.isMediaLoaded(handle)) {
                                        mpv.syncState(handle)
                                        return@withNative
                                }
                                load.forceTitle?.let {
                                        mpv.setPropertyString(handle, "force-media-title", it)
                                }
                                // toSeconds maps an unspecified start to NaN, which is sent as
                                // "none". For example, 90500 ms is sent as "90.5".
                                val startSeconds = toSeconds(load.startAt)
                                mpv.setPropertyString(
                                        handle,
                                        "start",
                                        if (startSeconds.isNaN()) "none" else startSeconds.toString()
                                )
                                // pause is set before loadfile, so the file opens already playing
                                // or already paused, with no flicker between the two states.
                                mpv.setPropertyString(handle, "pause", if (load.autoPlay) "no" else "yes")
                                // When resolveToPath gives null, the URI's string form goes to mpv
                                // instead. "replace" swaps out whatever is playing now.
                                mpv.command(
                                        handle,
                                        arrayOf(
                                                "loadfile",
                                                uriResolver.resolveToPath(load.uri.toAndroidUriOrNull())
                                                        ?: load.uri.toString(),
                                                "replace"
                                        )
                                )
                        }
                } catch (e: Throwable) {
                        hasInternalError.value = true
                        internalError.value = e.message
                }
        }

        /**
         * Every native callback goes through this so that Compose state is written on the main UI
         * dispatcher. Work queued after the lifecycle scope is cancelled does not run.
         */
        private fun updateUiState(block: () -> Unit) {
                lifecycleScope.launch(AndroidUiDispatcher.Main) { block() }
        }

        // Runs the block on the IO dispatcher with a valid native handle, unless the player is closed.
        private fun withNative(block: (MpvNative, Long) -> Unit) {
                // The first check avoids creating a handle for a player that is already closed.
                if (isClosed.get()) {
                        if (DebugFlags.isEnabled()) {
                                debug("withNative: Player is closed, skipping operation")
                        }
                        return
                }

                val handle = getNativeHandle()
                // A zero handle means creation failed or close won a race with it. Either way,
                // nothing is queued.
                if (handle == 0L || isClosed.get()) {
                        warn(
                                "withNative: Invalid handle ($handle) or player closed, skipping operation"
                        )
                        return
                }

                lifecycleScope.launch(Dispatchers.IO) {
                        // Re-checked on IO because close() may have run between queueing and
                        // dispatch. The handle was captured on the caller's thread.
                        if (!isClosed.get()) {
                                block(MpvNative, handle)
                        } else if (DebugFlags.isEnabled()) {
                                debug("withNative: Player closed before operation execution")
                        }
                }
        }

        private fun getNativeHandle(): Long {
                if (nativeHandle == 0L) {
                        synchronized(handleLock) {
                                if (nativeHandle == 0L) {
                                        // 检查是否已经被关闭
                                        if (isClosed.get()) {
                                                warn(
                                                        "getNativeHandle: Attempted to create a player after it has been closed"
                                                )
                                                return 0L
                                        }

                                        if (DebugFlags.isEnabled()) {
                                                debug(
                                                        "getNativeHandle: Creating new native player instance..."
                                                )
                                        }
                                        val newHandle =
                                                MpvNative.create(
                                                        this,
                                                        context,
                                                        context.cacheDir.absolutePath,
                                                        context.filesDir.absolutePath
                                                )

                                        // 再次检查，确保在创建期间没被关闭
                                        if (isClosed.get()) {
                                                // close() ran while create was in progress, so the
                                                // fresh handle is destroyed here. close() had no
                                                // handle of its own to destroy.
                                                if (newHandle != 0L) {
                                                        warn(
                                                                "getNativeHandle: Player was closed during creation, destroying handle: $newHandle"
                                                        )
                                                        MpvNative.destroy(newHandle)
                                                }
                                                return 0L
                                        }

                                        // On failure the player closes itself. The handle stays 0,
                                        // so every later withNative does nothing.
                                        if (newHandle == 0L) {
                                                error(
                                                        "getNativeHandle: Failed to create native player instance"
                                                )
                                                close()
                                        } else if (DebugFlags.isEnabled()) {
                                                debug(
                                                        "getNativeHandle: Native player created successfully with handle: $newHandle"
                                                )
                                        }
                                        nativeHandle = newHandle
                                        return newHandle
                                }
                        }
                }
                return nativeHandle
        }

        /**
         * Always records the request first. It is sent now if a surface exists, otherwise
         * onSurfaceReady sends it.
         */
        override fun load(uri: Uri, startAt: Duration, forceTitle: String?, autoPlay: Boolean) {
                if (DebugFlags.isEnabled()) {
                        debug(
                                "load: Loading uri=$uri, startAt=$startAt, forceTitle=$forceTitle, autoPlay=$autoPlay, surfaceReady=$isSurfaceReady, currentPaused=${isPaused.value}"
                        )
                }
                // Both latches are reset so the new media can fire the end-of-playback and
                // initial-buffering transitions again.
                hasTriggeredPlaybackEnded = false
                isInitialBufferingComplete.value = false

                // 记录请求，等待 Surface 就绪后再加载
                pendingLoad = PendingLoad(uri, startAt, forceTitle, autoPlay)

                if (isSurfaceReady) {
                        if (DebugFlags.isEnabled()) {
                                debug("load: Surface ready, loading immediately")
                        }
                        performPendingLoad(forceReload = true)
                } else if (DebugFlags.isEnabled()) {
                        debug("load: Surface not ready, deferring load")
                }
        }

        /**
         * Pauses through pauseForFocusLoss, which keeps audio focus and leaves the flag set. That
         * is what lets onResume tell this pause apart from a user pause.
         */
        override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
                if (!isPaused.value) {
                        if (DebugFlags.isEnabled()) {
                                debug("onPause: App entering background, auto-pausing playback")
                        }
                        pausedByLifecycle = true
                        pauseForFocusLoss()
                }
        }

        /**
         * Resumes only if the background pause was ours and the media is not at its end. For
         * example, with totalDuration 0 (nothing loaded) or position equal to duration, playback
         * stays paused and the flag stays set.
         */
        override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                if (pausedByLifecycle &&
                                totalDuration.value > Duration.ZERO &&
                                currentPosition.value < totalDuration.value
                ) {
                        if (DebugFlags.isEnabled()) {
                                debug("onResume: App resumed, auto-resuming playback")
                        }
                        pausedByLifecycle = false
                        play()
                }
        }

        /**
         * Without audio focus, no play command is sent and the pause state is unchanged.
         */
        override fun play() {
                if (DebugFlags.isEnabled()) {
                        debug("play: Requesting audio focus and starting playback")
                }
                if (audioFocusManager.requestFocus()) {
                        if (DebugFlags.isEnabled()) {
                                debug("play: Audio focus granted, sending play command")
                        }
                        withNative { mpv, handle -> mpv.command(handle, arrayOf("set", "pause", "no")) }
                } else {
                        warn("play: Failed to get audio focus")
                }
        }

        /**
         * Clears pausedByLifecycle so a later onResume does not restart playback the user stopped.
         */
        override fun pause() {
                if (DebugFlags.isEnabled()) {
                        debug("pause: Pausing playback and abandoning audio focus")
                }
                pausedByLifecycle = false
                audioFocusManager.abandonFocus()
                withNative { mpv, handle -> mpv.command(handle, arrayOf("set", "pause", "yes")) }
        }

        /**
         * Cycles mpv's pause property directly, without requesting or abandoning audio focus and
         * without touching pausedByLifecycle.
         */
        override fun togglePlayPause() = withNative { mpv, handle -> mpv.command(handle, arrayOf("cycle", "pause")) }

        override fun seekTo(position: Duration) {
                // An unspecified position would convert to NaN seconds, so it is dropped before
                // anything is sent.
                if (position.isUnspecified) {
                        if (DebugFlags.isEnabled()) {
                                debug("seekTo: Ignoring seek with unspecified time: $position")
                        }
                        return
                }

                for (listener in listeners) {
                        listener.onTotalDurationChanged(position)
                }

                // The seek is absolute, in seconds. For example, 2 min 5.25 s becomes "125.25".
                withNative { mpv, handle ->
                        mpv.command(handle, arrayOf("seek", toSeconds(position).toString(), "absolute"))
                }
        }

        /**
         * Before the first load, only the initial field changes; the state field and the native
         * side are left alone. After it, a value equal to the current state is ignored.
         */
        override fun setSuperResolutionEnabled(enabled: Boolean) {
                if (!isFirstLoadDone) {
                        if (DebugFlags.isEnabled()) {
                                debug(
                                        "setSuperResolutionEnabled: Before first load, updating initial value to $enabled"
                                )
                        }
                        initialSuperResolutionEnabled = enabled
                        return
                }

                if (isSuperResolutionEnabled.value != enabled) {
                        isSuperResolutionEnabled.value = enabled
                        withNative { mpv, handle -> mpv.setAnime4kEnabled(handle, enabled) }
                }
        }

        /**
         * Unlike super-resolution, there is no equality check after the first load: every call
         * rewrites "loop-file", using "inf" for on and "no" for off.
         */
        fun setLoopEnabled(enabled: Boolean) {
                if (!isFirstLoadDone) {
                        if (DebugFlags.isEnabled()) {
                                debug("setLoopEnabled: Before first load, updating initial value to $enabled")
                        }
                        initialLoop = enabled
                        return
                }

                isLoopEnabled.value = enabled
                withNative { mpv, handle ->
                        mpv.setPropertyString(handle, "loop-file", if (enabled) "inf" else "no")
                }
        }

        /**
         * After the first load, the state is updated optimistically. onSpeedChanged later reports
         * what mpv actually applied.
         */
        override fun setSpeed(speed: Float) {
                if (!isFirstLoadDone) {
                        if (DebugFlags.isEnabled()) {
                                debug("setSpeed: Before first load, updating initial value to $speed")
                        }
                        initialSpeed = speed
                        return
                }

                playbackSpeed.floatValue = speed
                withNative { mpv, handle ->
                        mpv.setPropertyString(handle, "speed", speed.toString())
                }
        }

        /**
         * The state is set before the command is queued, so the UI updates even if the native call
         * is skipped.
         */
        override fun setEdgeMaskEnabled(enabled: Boolean) {
                isEdgeMaskEnabled.value = enabled
                withNative { mpv, handle -> mpv.setEdgeMaskEnabled(handle, enabled) }
        }

        /**
         * Local state and native state are flipped separately, so they stay matched only if they
         * matched before the call.
         */
        override fun toggleEdgeMask() {
                isEdgeMaskEnabled.value = !isEdgeMaskEnabled.value
                withNative { mpv, handle -> mpv.toggleEdgeMask(handle) }
        }

        /**
         * Repeated calls with the same value send nothing.
         */
        fun setStatsVisible(visible: Boolean) {
                if (isStatsVisible.value != visible) {
                        isStatsVisible.value = visible
                        withNative { mpv, handle -> mpv.setStatsVisible(handle, visible) }
                }
        }

        /**
         * Scales a 0..1 volume to mpv's percentage. For example, 0.5f is sent as "50.0".
         */
        fun setVolume(volume: Float) {
                withNative { mpv, handle ->
                        mpv.setPropertyString(handle, "volume", (volume * 100).toString())
                }
        }

        /**
         * A null surface marks the surface as not ready, so loads are deferred until
         * onSurfaceReady. The null is still forwarded to the native side.
         */
        fun setSurface(surface: Surface?) {
                if (DebugFlags.isEnabled()) {
                        debug(
                                "setSurface: Setting surface: $surface, isPaused=${isPaused.value}, pendingLoad=${pendingLoad != null}"
                        )
                }
                isSurfaceReady = surface != null
                withNative { mpv, handle -> mpv.setSurface(handle, surface) }
        }

        fun setSurfaceSize(
                width: Int,
                height: Int,
                newSurface: Surface? = null,
                onComplete: () -> Unit = {}
        ) {
                // onComplete runs on the IO thread after the native resize. If withNative skips
                // the work because the player is closed or has no handle, onComplete never runs.
                withNative { mpv, handle ->
                        mpv.setSurfaceSize(handle, width, height, newSurface)
                        onComplete()
                }
        }

        /**
         * A pending load takes priority and is sent without forceReload. Otherwise, media already
         * loaded only has its state re-synced on the new surface.
         */
        fun onSurfaceReady() {
                if (DebugFlags.isEnabled()) {
                        debug(
                                "onSurfaceReady: Surface ready, isPaused=${isPaused.value}, pendingLoad=${pendingLoad?.autoPlay}"
                        )
                }
                isSurfaceReady = true

                if (pendingLoad != null) {
                        if (DebugFlags.isEnabled()) {
                                debug(
                                        "onSurfaceReady: Has pending load with autoPlay=${pendingLoad?.autoPlay}"
                                )
                        }
                        performPendingLoad()
                } else if (isMediaLoaded()) {
                        if (DebugFlags.isEnabled()) {
                                debug(
                                        "onSurfaceReady: Media loaded, syncing state, current isPaused=${isPaused.value}"
                                )
                        }
                        withNative { mpv, handle -> mpv.syncState(handle) }
                } else {
                        if (DebugFlags.isEnabled()) {
                                debug("onSurfaceReady: No media to load")
                        }
                }
        }

        /**
         * Returns false when no handle can be obtained, including after close.
         */
        private fun isMediaLoaded(): Boolean {
                val handle = getNativeHandle()
                return if (handle != 0L) MpvNative.isMediaLoaded(handle) else false
        }

        /**
         * Sets pause directly, without requesting audio focus or changing pausedByLifecycle.
         */
        fun resumePlaybackAfterFocusGain() {
                withNative { mpv, handle -> mpv.command(handle, arrayOf("set", "pause", "no")) }
        }

        /**
         * Pauses without abandoning audio focus or clearing pausedByLifecycle. onPause relies on
         * both.
         */
        fun pauseForFocusLoss() {
                withNative { mpv, handle -> mpv.command(handle, arrayOf("set", "pause", "yes")) }
        }

        @Keep
        private fun onPauseChanged(isPaused: Boolean) {
                updateUiState { onPauseChangedUpdateUiState(isPaused) }
        }

        @Keep
        private fun onDurationChanged(millis: Long) {
                // The native side reports milliseconds. For example, 125250 becomes 2m 5.25s.
                updateUiState { totalDuration.value = millis.milliseconds }
        }

        @Keep
        private fun onTimePositionChanged(millis: Long) {
                updateUiState { onTimePositionChangedUpdateUiState(millis) }
        }

        @Keep
        private fun onBufferedPositionChanged(millis: Long) {
                updateUiState { bufferedPosition.value = millis.milliseconds }
        }

        @Keep
        private fun onBufferingChanged(isBuffering: Boolean) {
                // Latches isInitialBufferingComplete on the first transition out of buffering.
                // Only load() resets it.
                updateUiState { updateBufferingChanged(isBuffering) }
        }

        @Keep
        private fun onSeekStarted() {
                updateUiState { onSeekStartedUpdateUiState() }
        }

        @Keep
        private fun onSeekCompleted() {
                updateUiState { onSeekCompletedUpdateUiState() }
        }

        @Keep
        private fun onVideoSizeChanged(width: Int, height: Int) {
                updateUiState {
                        if (DebugFlags.isEnabled()) {
                                debug("onVideoSizeChanged: Video size updated: ${width}x$height")
                        }
                        // A zero height is ignored, and the previous ratio stays. Float division
                        // would otherwise give Infinity or NaN.
                        if (height > 0) {
                                // For example, 1920x1080 gives about 1.778.
                                aspectRatio.floatValue = width.toFloat() / height.toFloat()
                                // 通知监听器视频尺寸已变化
                                for (listener in listeners) {
                                        listener.onVideoSizeChanged(width, height)
                                }
                        }
                }
        }

        @Keep
        private fun onFirstLoadCompleted() {
                updateUiState {
                        // The flag must be set before the setters run. Otherwise they would just
                        // store the values in the initial fields again instead of sending them.
                        isFirstLoadDone = true
                        setLoopEnabled(initialLoop)
                        setSpeed(initialSpeed)
                        if (DebugFlags.isEnabled()) {
                                debug("onFirstLoadCompleted: Applied initial settings to native player")
                        }
                }
        }

        @Keep
        private fun onCacheSpeedChanged(bytesPerSecond: Long) {
                // Integer division truncates. For example, 2560 B/s shows as "2 KB/s" and 1023 B/s
                // shows as "0 KB/s".
                updateUiState { bufferSpeed.value = "${bytesPerSecond / 1024} KB/s" }
        }

        @Keep
        private fun onLoopFileChanged(isLooping: Boolean) {
                // This reflects the loop state mpv reports, which can differ from what
                // setLoopEnabled last requested.
                updateUiState { isLoopEnabled.value = isLooping }
        }

        @Keep
        private fun onSpeedChanged(speed: Double) {
                updateUiState { onSpeedChangedUpdateUiState(speed) }
        }

        @Keep
        private fun onEstimatedDisplayFpsChanged(fps: Double) {
                updateUiState {
                        estimatedDisplayFramesPerSecond = fps
                        if (DebugFlags.isEnabled()) {
                                debug("onEstimatedDisplayFpsChanged: Display FPS updated: $fps")
                        }
                }
        }

        @Keep
        private fun onNativeError(message: String) {
                // Native errors take the same state fields that performPendingLoad clears on the
                // next load.
                updateUiState {
                        hasInternalError.value = true
                        internalError.value = message
                }
        }

        @Keep
        private fun onEndOfFile() {
                updateUiState {
                        // mpv can report end of file more than once. Listeners hear about it only
                        // once until load() resets the latch.
                        if (!hasTriggeredPlaybackEnded) {
                                hasTriggeredPlaybackEnded = true
                                for (listener in listeners) {
                                        listener.onPlaybackEnded()
                                }
                        }
                }
        }

        @Keep
        private fun onShutdown() {
                warn("onShutdown: Native layer requested shutdown")
                // Calls close() directly, not through updateUiState, so teardown does not wait for
                // the UI dispatcher.
                close()
        }

        /**
         * Whole milliseconds are divided by 1000. For example, 1999.9 ms gives 1.999f. Unspecified
         * durations give NaN.
         */
        internal fun toSeconds(duration: Duration): Float {
                return if (duration.isUnspecified) {
                        Float.NaN
                } else {
                        duration.inWholeMilliseconds / 1000f
                }
        }

        /**
         * Adding a listener that is already present leaves the count unchanged.
         */
        override fun addListener(listener: Player.PlayerListener) {
                listeners.add(listener)
                if (DebugFlags.isEnabled()) {
                        debug("addListener: Added listener, total count: ${listeners.size}")
                }
        }

        override fun removeListener(listener: Player.PlayerListener) {
                listeners.remove(listener)
                if (DebugFlags.isEnabled()) {
                        debug("removeListener: Removed listener, remaining count: ${listeners.size}")
                }
        }

        /**
         * Returns null when the player is closed or the native grab yields no bitmap.
         */
        suspend fun grabThumbnail(size: ThumbnailSize): ImageBitmap? {
                if (isClosed.get()) return null
                return thumbnailMutex.withLock {
                        // Checked again after taking the lock, because close() may have run while
                        // this call waited.
                        if (isClosed.get()) return@withLock null
                        withContext(Dispatchers.IO) {
                                // getNativeHandle can create the handle here, or return 0 if close
                                // won a race with it.
                                val bitmap = MpvNative.grabThumbnail(getNativeHandle(), size)
                                bitmap?.asImageBitmap()
                        }
                }
        }
}

/**
 * True for the unset position (Player.DEFAULTS.defaultDuration), which seeks ignore and loads
 * send as "none".
 */
internal val Duration.isUnspecified: Boolean
        get() = Player.DEFAULTS.isInfinite(this)
