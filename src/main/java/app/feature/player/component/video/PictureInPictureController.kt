/*
 * Connects the activity's picture-in-picture mode to player controls. The latest aspect ratio,
 * source-rect hint and playback callbacks are kept in fields. Each setter stores its value and,
 * only while PiP is active, rebuilds and pushes PictureInPictureParams; hideControls enters PiP
 * with params built from the same fields. registerListeners must run before mode changes or remote
 * Play/Pause taps reach the controller, and unregisterListeners detaches both. Leaving PiP calls
 * the stored pause callback.
 */
package app.feature.player.component.video

import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.graphics.Rect
import android.graphics.drawable.Icon
import android.os.Build
import android.util.Rational
import androidx.activity.ComponentActivity
import androidx.annotation.RequiresApi
import androidx.core.app.PictureInPictureModeChangedInfo
import androidx.core.util.Consumer
import composestate.BooleanReader
import composestate.mutableBooleanStateOf
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt

// 画中画控制器实现。
// 作用：
// 1. 统一处理画中画参数构建（比例、可视区域、自定义动作）。
// 2. 监听 Activity 的画中画状态变化并同步到 UI 态。
// 3. 将远程动作回调转成标准播放控制（播放/暂停）。
@RequiresApi(Build.VERSION_CODES.O)
class PictureInPictureController(
    private val activity: ComponentActivity
) : VideoControls {

    // 画中画已启用
    override fun isSupported() = true

    // 当前画中画状态
    private val inPipState = mutableBooleanStateOf(activity.isInPictureInPictureMode)

    // 当前可视区域
    private var sourceRect: Rect? = null

    // 当前比例
    private var aspectRatio: Rational? = null

    // 当前回调
    private var playbackCallbacks: PlaybackCallbacks? = null

    // 当前画中画状态变化
    private val modeChangedListener =
        Consumer<PictureInPictureModeChangedInfo> { info ->
            inPipState.value = info.isInPictureInPictureMode
            // 退出画中画时主动暂停。
            if (!info.isInPictureInPictureMode) {
                // Uses the callbacks from the most recent configureGestures; before any call this
                // does nothing.
                playbackCallbacks?.onPause?.invoke()
            }
        }

    // 当前远程动作处理
    private val remoteActionHandler: (PipRemoteAction) -> Unit = { action ->
        when (action) {
            // Remote taps go to the latest callbacks and are dropped if configureGestures has not
            // run yet.
            PipRemoteAction.Play -> playbackCallbacks?.onPlay?.invoke()
            PipRemoteAction.Pause -> playbackCallbacks?.onPause?.invoke()
        }
    }

    /**
     * Replaced as a whole on each configureGestures call; isPlaying picks the single action that
     * buildActions shows.
     */
    private data class PlaybackCallbacks(
        val isPlaying: Boolean,
        val onPlay: () -> Unit,
        val onPause: () -> Unit
    )

    /**
     * Returns the PiP-mode flag, which is true while the activity is in picture-in-picture.
     */
    override fun getPlaybackState(): BooleanReader = inPipState

    override fun setVisibleArea(bounds: androidx.compose.ui.geometry.Rect) {
        if (!isSupported()) return
        sourceRect = bounds.toAndroidRect()
        // Outside PiP the rect is only stored, and it is used the next time hideControls enters
        // PiP.
        if (inPipState.value) {
            updatePictureInPictureParams()
        }
    }

    override fun configureGestures(
        isPlaying: Boolean,
        onPlay: () -> Unit,
        onPause: () -> Unit
    ) {
        if (!isSupported()) return

        // 保存最新的回调与状态（覆盖旧值），以便生成正确的 RemoteAction
        playbackCallbacks = PlaybackCallbacks(
            isPlaying = isPlaying,
            onPlay = onPlay,
            onPause = onPause
        )

        // 如果当前处于画中画模式，更新 PictureInPictureParams 以反映最新的播放状态
        if (inPipState.value) {
            updatePictureInPictureParams()
        }
    }

    override fun setProgress(progress: Float) {
        if (!isSupported()) return
        // Positive values become a ratio over 1000, e.g. 1.7777 → 1777.7 → 1778 → 1778/1000. A
        // tiny value such as 0.0001 rounds to 0 and is raised to 1/1000. Zero or negative values
        // clear the ratio, so the builder leaves it unset.
        aspectRatio = progress.takeIf { it > 0f }?.let { value ->
            val numerator = (value * 1000).roundToInt().coerceAtLeast(1)
            Rational(numerator, 1000)
        }
        if (inPipState.value) {
            updatePictureInPictureParams()
        }
    }

    override fun hideControls() {
        if (!isSupported()) return
        activity.enterPictureInPictureMode(buildPictureInPictureParams())
    }

    fun registerListeners() {
        if (!isSupported()) return

        // Resyncs the flag in case the mode changed while no listener was attached.
        inPipState.value = activity.isInPictureInPictureMode
        activity.addOnPictureInPictureModeChangedListener(modeChangedListener)
        PipActionDispatcher.setListener(remoteActionHandler)
    }

    fun unregisterListeners() {
        if (!isSupported()) return
        activity.removeOnPictureInPictureModeChangedListener(modeChangedListener)
        // Passes the same handler instance that was registered, so the dispatcher can match it.
        PipActionDispatcher.clearListener(remoteActionHandler)
    }

    private fun buildPictureInPictureParams(): PictureInPictureParams {
        val builder = PictureInPictureParams.Builder()
        // Null fields are skipped, so the system defaults apply for them.
        aspectRatio?.let { builder.setAspectRatio(it) }
        sourceRect?.let { builder.setSourceRectHint(it) }
        // Android 12+ 启用无缝改尺寸。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // This builder method exists only from API 31, so the version check prevents calling
            // it on older devices.
            builder.setSeamlessResizeEnabled(true)
        }
        // 画中画动作：根据当前播放状态展示“播放/暂停”。
        val actions = buildActions()
        builder.setActions(actions)
        return builder.build()
    }

    private fun buildActions(): List<RemoteAction> {
        // With no callbacks stored, the PiP window gets no play/pause action.
        val callbacks = playbackCallbacks ?: return emptyList()

        // The action shows the next step: while playing, a pause icon titled "暂停" that dispatches
        // Pause; otherwise, a play icon titled "播放" that dispatches Play.
        val (iconRes, title, action) = when {
            // 播放/暂停：按当前状态展示下一步动作。
            callbacks.isPlaying -> Triple(
                android.R.drawable.ic_media_pause,
                "暂停",
                PipRemoteAction.Pause
            )
            else -> Triple(
                android.R.drawable.ic_media_play,
                "播放",
                PipRemoteAction.Play
            )
        }

        val pendingIntent = PictureInPictureActionReceiver.createPendingIntent(activity, action)

        // The title serves as both the action title and its content description.
        val remoteAction = RemoteAction(
            Icon.createWithResource(activity, iconRes),
            title,
            title, 
            pendingIntent
        ).apply { isEnabled = true }
        return listOf(remoteAction)
    }

    companion object

    /**
     * Rounds outward so the hint covers the whole fractional area: left 10.4 becomes 10 and right
     * 99.2 becomes 100.
     */
    private fun androidx.compose.ui.geometry.Rect.toAndroidRect(): Rect = Rect(
        floor(left).toInt(),
        floor(top).toInt(),
        ceil(right).toInt(),
        ceil(bottom).toInt()
    )

    private fun updatePictureInPictureParams() {
        activity.setPictureInPictureParams(buildPictureInPictureParams())
    }
}
