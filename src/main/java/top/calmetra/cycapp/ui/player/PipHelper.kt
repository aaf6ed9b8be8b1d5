/*
 * Keeps an Android activity's picture-in-picture parameters in step with a Compose player view. A
 * modifier records the view's window bounds after each layout. That rect and a remembered list of
 * three remote actions (previous, play or pause, next) key an effect, which crops the rect to the
 * target aspect ratio and pushes the hint, ratio and actions to the activity. Each action sends a
 * broadcast carrying an "action" extra, and handlePipAction maps that extra back to player or
 * view-model calls. A separate composable mirrors the activity's PiP mode into a Boolean state
 * through a listener that lives only as long as the composition.
 */
package top.calmetra.cycapp.ui.player

import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.graphics.drawable.Icon
import android.util.Rational
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.toAndroidRectF
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.PictureInPictureModeChangedInfo
import androidx.core.graphics.toRect
import androidx.core.util.Consumer
import androidx.media3.ui.PlayerView
import rounding.toRoundedInt
import top.calmetra.cycapp.R
import top.calmetra.cycapp.ui.common.currentActivity
import top.calmetra.cycapp.ui.common.rememberMutableStateOf

object PipHelper {
    // ——————————————————————————————————————————
    // PiP UI 状态订阅
    // ——————————————————————————————————————————
    /**
     *  PiP 状态变更时订阅
     * */
    private fun observePipState(
        isInPictureInPictureMode: MutableState<Boolean>,
        activity: ComponentActivity,
        scope: DisposableEffectScope,
    ): DisposableEffectResult {
        // Seeds the state from the activity because the listener only reports later changes;
        // without this the state would keep a stale value until the next enter or leave.
        isInPictureInPictureMode.value = activity.isInPictureInPictureMode
        val observer = Consumer<PictureInPictureModeChangedInfo> { info ->
            PipHelper.onPipModeChanged(isInPictureInPictureMode, info)
        }
        // The same observer instance is kept so that onDispose can remove it, and the
        // DisposableEffect re-registers it when the activity key changes.
        activity.addOnPictureInPictureModeChangedListener(observer)
        return scope.onDispose {
            activity.removeOnPictureInPictureModeChangedListener(observer)
        }
    }

    /**
     *  更新`状态值`
     * */
    private fun onPipModeChanged(
        isInPictureInPictureMode: MutableState<Boolean>,
        info: PictureInPictureModeChangedInfo,
    ) {
        isInPictureInPictureMode.value = info.isInPictureInPictureMode
    }

    /**
     *  获取 PiP 的 SourceRect
     * */
    private fun getSourceRect(pipSourceRect: MutableState<Rect>): Rect {
        return pipSourceRect.value
    }

    // ——————————————————————————————————————————
    @Composable
    fun registerPipSourceAndActions(
        playerState: PlayerUiState2,
        screenState: PlayerUiState,
        targetAspect: Rational?,
        modifier: Modifier,
    ): Modifier {
        val context = LocalContext.current
        // The feature is checked once per composition. Without it the modifier comes back
        // unchanged, so no actions, params or layout listener are registered.
        val hasPipFeature = remember { context.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) }
        if (!hasPipFeature) return modifier
        val currentActivity = currentActivity

        // Keyed on the fullscreen flag, the activity and the current item, so the same list is
        // reused between those changes and the effect below does not restart on unrelated
        // recompositions.
        val pipActions = remember(playerState.isFullscreen.value, currentActivity, screenState.currentItem) {
            buildPipActions(currentActivity, screenState, playerState)
        }

        /** 复用同一个 PiP 参数构建器 */
        val pipParamsBuilder = remember { PictureInPictureParams.Builder() }

        /** 记录 PiP 转场动画 SourceRect，用于切换过渡动画 */
        val pipSourceRect = rememberMutableStateOf<Rect> { PipHelper.createEmptyRect() }
        // 预取 PiP 动画的SourceRect
        val pipSourceRectValue = PipHelper.readSourceRect(pipSourceRect)

        /** 动作或 SourceRect 变化时更新 Activity 的 PiP 参数 */
        LaunchedEffect(pipActions, pipSourceRectValue) {
            // The effect restarts when the action list or the rect read during composition
            // changes. The danmaku editor flag is only read at that moment.
            if (!playerState.showDanmakuEditor.value) {
                val sourceRect: Rect
                val aspect: Rational

                if (targetAspect == null) {
                    /** 未指定宽高比时，使用视图自身的宽高比 */
                    sourceRect = PipHelper.getSourceRect(pipSourceRect)
                    // Example: bounds of 1080×608 give Rational(1080, 608).
                    aspect = Rational(sourceRect.width(), sourceRect.height())
                } else {
                    /** 依据目标宽高比裁剪 SourceRect，确保 PiP 转场动画符合视频框架 */
                    var croppedRect = PipHelper.getSourceRect(pipSourceRect)
                    val currentAspect = croppedRect.width() / croppedRect.height().toFloat()
                    val androidRational = targetAspect
                    val targetAspectValue = androidRational.numerator / androidRational.denominator.toFloat()

                    // When the ratios are equal, both branches are skipped and the rect is kept as
                    // measured.
                    if (currentAspect > targetAspectValue) {
                        // 当前视图过宽，需要裁剪左右
                        val targetWidth = croppedRect.height() * targetAspectValue
                        // Example: a 2400×1080 rect against a 16:9 target gives a targetWidth of
                        // 1920 and a dw of 240, so the rect shrinks to a centred band 1920 wide.
                        val dw = (croppedRect.width() - targetWidth) / 2
                        croppedRect = Rect(
                            (croppedRect.left + dw).toRoundedInt(),
                            croppedRect.top,
                            (croppedRect.right - dw).toRoundedInt(),
                            croppedRect.bottom,
                        )
                    } else if (currentAspect < targetAspectValue) {
                        // 当前视图过高，需要裁剪上下
                        val targetHeight = croppedRect.width() / targetAspectValue
                        // Example: a 1080×1000 rect against a 16:9 target gives a targetHeight of
                        // about 607.5 and a dh of about 196.25, so top and bottom each move in by
                        // that amount before rounding.
                        val dh = (croppedRect.height() - targetHeight) / 2
                        croppedRect = Rect(
                            croppedRect.left,
                            (croppedRect.top + dh).toRoundedInt(),
                            croppedRect.right,
                            (croppedRect.bottom - dh).toRoundedInt(),
                        )
                    }
                    sourceRect = croppedRect
                    aspect = targetAspect
                }

                // The builder is shared across runs and its setters mutate it in place, so every
                // value must be set again here to replace the previous one.
                val params = pipParamsBuilder
                    .setSourceRectHint(sourceRect)
                    .setAspectRatio(aspect)
                    .setActions(pipActions)
                    .build()
                try {
                    currentActivity.setPictureInPictureParams(params)
                } catch (e: IllegalArgumentException) {
                    // Aspect ratio not accepted by the device (or 0/0 before layout): keep the other
                    // parameters and let the system choose the ratio.
                    currentActivity.setPictureInPictureParams(pipParamsBuilder.setAspectRatio(null).build())
                }
            } else {
                /** 当处于发弹幕状态下，在跳转 PIP 时不需要维持 SourceRect */
                val params = pipParamsBuilder
                    .setSourceRectHint(null)
                    .setActions(pipActions)
                    .build()
                // Only the hint and the actions are set here, so the aspect ratio from the
                // previous build on this builder stays in the params.
                currentActivity.setPictureInPictureParams(params)
            }
        }

        // Runs after each layout pass that places the view and feeds its current window bounds
        // into the state that keys the effect above.
        return modifier.onGloballyPositioned {
            PipHelper.updateSourceRect(pipSourceRect, it)
        }
    }

    private fun createEmptyRect(): Rect = Rect()

    private fun readSourceRect(pipSourceRect: MutableState<Rect>): Rect = pipSourceRect.value

    private fun setSourceRect(pipSourceRect: MutableState<Rect>, value: Rect) {
        pipSourceRect.value = value
    }

    private fun updateSourceRect(pipSourceRect: MutableState<Rect>, coordinates: LayoutCoordinates) {
        // The bounds are float window coordinates, converted here to an integer Rect.
        val sourceRect = coordinates.boundsInWindow().toAndroidRectF().toRect()
        PipHelper.setSourceRect(pipSourceRect, sourceRect)
    }

    /**
     *  维护 PiP 状态，在 enter/leave 时变化的 isInPipMode
     * */
    @Composable
    fun UpdatedPipState(state: MutableState<Boolean>) {
        // Reads the current activity during composition and returns Unit. The state stays current
        // only while this composable remains in the composition.
        return Unit.let { currentActivity }.let { currentActivity ->
            DisposableEffect(currentActivity) {
                // 以 currentActivity 为 key，activity 变化时重新注册监听
                observePipState(state, currentActivity, this)
            }
        }
    }

    /**
     *  创建 PiP 动作按钮
     * */
    fun createPipAction(
        context: Context,
        icon: Int,
        title: String,
        extras: String,
        isEnable: Boolean = true,
    ): RemoteAction {
        // The string in the "action" extra is the value handlePipAction later switches on.
        val intent = Intent()
            .setAction("com.yaxisvip.pubgtool.iueg.PLAYER_BOARD")
            .putExtra("action", extras)
        // The extra's hash serves as the request code, so intents that differ only in their extras
        // still get separate PendingIntents, because extras alone do not make PendingIntents
        // distinct.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            extras.hashCode(),
            intent,
            PendingIntent.FLAG_IMMUTABLE,
        )
        val action = RemoteAction(Icon.createWithResource(context, icon), title, title, pendingIntent)
        // A disabled action is still shown in the PiP window, but it cannot be triggered.
        action.isEnabled = isEnable
        return action
    }

    /**
     *  维护 PiP 动作按钮
     * */
    fun buildPipActions(
        context: Context,
        shell: PlayerUiState,
        state: PlayerUiState2,
    ): List<RemoteAction> {
        val item = shell.currentItem
        val isFullscreen = state.isFullscreen.value
        // A null current item counts as having neither neighbour, so both arrow actions are
        // created disabled.
        val hasPrev = item?.hasPrevious ?: false
        val hasNext = item?.hasNext ?: false

        // With no previous item, the action gets the alternate icon and label and is created
        // disabled.
        val prevAction = PipHelper.createPipAction(
            context,
            if (hasPrev) R.drawable.ic_last else R.drawable.ic_last_nonist,
            if (hasPrev) "上一集" else "不存在上一集",
            if (hasPrev) "prev" else "",
            hasPrev,
        )
        // The fullscreen flag decides the middle button: pause when fullscreen, play otherwise.
        val playAction = if (isFullscreen) {
            PipHelper.createPipAction(context, R.drawable.ic_pause, "暂停", "pause")
        } else {
            PipHelper.createPipAction(context, R.drawable.ic_play, "播放", "play")
        }
        val nextAction = PipHelper.createPipAction(
            context,
            if (hasNext) R.drawable.ic_next else R.drawable.ic_next_nonist,
            if (hasNext) "下一集" else "不存在下一集",
            if (hasNext) "next" else "",
            hasNext,
        )

        val pipActions = buildList {
            add(prevAction)
            add(playAction)
            add(nextAction)
        }

        return pipActions
    }

    /**
     * 处理来自 画中画的动作
     * @param intent
     * @param player
     * @param vm
     */
    fun handlePipAction(
        intent: Intent,
        player: PlayerView,
        vm: BasePlayerScreenVM<*, *>,
    ) {
        // A missing extra or any value not listed falls through to else and does nothing.
        when (intent.getStringExtra("action")) {
            "prev" -> vm.prevVideo()
            "next" -> vm.nextVideo()
            "pause" -> player.player?.pause()
            "play" -> player.player?.play()
            else -> {}
        }
    }

    // ——————————————————————————————————————————
    fun Modifier.pipSourceModifier(
        screenState: PlayerUiState,
        playerState: PlayerUiState2,
        targetAspect: Rational?,
    ): Modifier {
        // composed gives each modified element its own composition, so the remember and
        // LaunchedEffect calls inside registerPipSourceAndActions run per element.
        return this.composed {
            registerPipSourceAndActions(playerState, screenState, targetAspect, this)
        }
    }

    fun ComponentActivity.enterPipMode() {
        // Enters PiP with params from a fresh builder on which nothing is set.
        enterPictureInPictureMode(PictureInPictureParams.Builder().build())
    }
}
