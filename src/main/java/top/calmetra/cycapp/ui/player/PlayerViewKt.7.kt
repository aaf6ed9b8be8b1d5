/*
 * Draws the Compose layer over a Media3 PlayerView: gesture handling, a fading control panel, a
 * hint pill for pause and seek, drag indicators and resets for the side panels. The overlay and
 * the helpers below share all their state through PlayerUiState2. handlePlayerTap and
 * toggleControls change playWhenReady, isLoading, isControlsVisible and playbackSpeedIndex, and
 * the overlay reacts to those values when it recomposes. The drag type and seek offset are held
 * here and passed to handlePlayerGesture, and their values choose which indicator is drawn. Each
 * increment of playbackSpeedIndex restarts the effect that sets the play/pause icon, and isLoading
 * is cleared again 500 ms after it is set.
 */
package top.calmetra.cycapp.ui.player

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeContent
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import icons.AppIcons
import java.util.Locale
import kotlin.math.abs
import kotlinx.coroutines.delay
import top.calmetra.cycapp.ui.common.rememberDerivedStateOf
import top.calmetra.cycapp.ui.common.rememberMutableStateOf
import top.calmetra.cycapp.ui.player.ui.brightnessView
import top.calmetra.cycapp.ui.player.ui.volumeView
import top.calmetra.cycapp.utils.isPadMode

// 视频画面上方的控制层：手势处理、提示文字、拖动指示器与控制面板
@Composable
fun PlayerControlOverlay(
    modifier: Modifier = Modifier,
    view: PlayerView,
    playerState: PlayerUiState2,
) {
    // Both values start from the helpers below, so no drag indicator shows and the seek offset is
    // zero until a gesture writes to them.
    val dragType = rememberMutableStateOf { initialDragType() }
    val seekOffset = rememberMutableStateOf { initialSeekOffset() }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        handlePlayerGesture(view, playerState, dragType, seekOffset)
        DanmakuPopup(playerState)

        // 控制面板
        AnimatedVisibility(
            visible = playerState.isControlsVisible,
            modifier = Modifier.fillMaxSize(),
            enter = fadeIn(animationSpec = tween(250)),
            exit = fadeOut(animationSpec = tween(250))
        ) {
            Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
                // remember keeps one AppIcons across recompositions, so the icon value set by the
                // effect below is not lost.
                val danmakuIcons = remember {
                    AppIcons()
                }
                // 锁定且方向锁定时隐藏顶部与底部控件
                if (!playerState.isLocked || !playerState.isOrientationLocked) {

                    // The top and bottom bars are hidden only when isLocked and
                    // isOrientationLocked are both true.
                    PlayerControlTopView(this, playerState)
                    if (playerState.isOrientationLocked) {
                        CurrentTimeView(
                            modifier = Modifier
                                .align(Alignment.TopCenter)
                                .padding(top = 9.dp)
                        )
                    }
                    PlayerControlBottomView(this, playerState, view, danmakuIcons)
                }
                // LockView depends only on isOrientationLocked, so it still shows when the other
                // controls are hidden by the lock.
                if (playerState.isOrientationLocked) {
                    LockView(
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .windowInsetsPadding(
                                WindowInsets.safeContent.only(WindowInsetsSides.Horizontal)
                            )
                            .padding(start = 20.dp),
                        playerState = playerState
                    )
                }

                // Keyed on the counter, so every tap or locked toggle reruns this. A speed of 0
                // gives STATE_ENDED. Otherwise the parity of the counter decides: index 3 gives
                // STATE_BUFFERING and index 4 gives STATE_READY.
                LaunchedEffect(playerState.playbackSpeedIndex, danmakuIcons.state()) {
                    danmakuIcons.playPauseIcon = if (playerState.playbackSpeed == 0f) {
                        Player.STATE_ENDED
                    } else if (playerState.playbackSpeedIndex % 2 != 0) {
                        Player.STATE_BUFFERING
                    } else {
                        Player.STATE_READY
                    }
                }
            }
        }


        // 快进时间显示
        val seekIndicatorText = if (playerState.isBuffering) {
            "2倍速播放中"
        } else if (playerState.isLoading) {
            "已暂停"
        } else if (playerState.seekOffsetMs != 0L) {
            // Reached only when seekOffsetMs is nonzero, so forward is true for positive offsets
            // and false for negative ones.
            val forward by rememberDerivedStateOf {
                playerState.seekOffsetMs > 0
            }
            val timeText by rememberDerivedStateOf {
                // Example: a position of 65000 ms plus an offset of 10000 ms gives 75000 ms, which
                // is 75 s and formats as 01:15, shown as 已前进01:15. A negative target keeps its
                // sign only in the direction word, because the seconds are taken as an absolute
                // value.
                val targetPosition = playerState.exoPlayer.currentPosition + playerState.seekOffsetMs
                val completedSec = (targetPosition / 1000).toInt()
                val absSeconds = abs(completedSec)
                val seconds = absSeconds % 60
                val minutes = absSeconds / 60
                String.format(Locale.ROOT, "%02d:%02d", minutes, seconds)
            }
            val direction = if (forward) "前进" else "后退"
            "已$direction$timeText"
        } else {
            ""
        }
        // An empty string means there is nothing to report, so the pill is left out.
        if (seekIndicatorText.isNotEmpty()) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 32.dp)
                    .size(181.dp, 39.dp)
                    .background(Color(0x7F000000), CircleShape),
                contentAlignment = Alignment.TopStart,
            ) {
                Text(
                    text = seekIndicatorText,
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    maxLines = 1
                )
            }
        }

        // 拖动手势指示器
        if (dragType.value != DragType.None) {
            // While any drag is active, the control panel is forced hidden so it does not cover
            // the indicator.
            playerState.isControlsVisible = false
            when (dragType.value) {
                DragType.Seek -> {
                    SeekProgressView(
                        modifier = Modifier.align(Alignment.BottomStart),
                        playerState = playerState,
                        seekMs = seekOffset.value
                    )
                }

                DragType.HorizontalVolume -> {
                    volumeView(modifier = Modifier.align(Alignment.Center),playerState)
                }

                DragType.VerticalBrightness -> {
                    brightnessView(modifier = Modifier.align(Alignment.Center),playerState)
                }

                DragType.None -> {}
            }
        }

        HandlePlayerGestureEffect(view = view, playerState = playerState)

        // 非方向锁定且非平板，或弹幕编辑器打开时，关闭所有面板
        if (!(playerState.isOrientationLocked || isPadMode()) || playerState.showDanmakuEditor.value) {
            playerState.showDanmakuSettings.value = false
            playerState.showEpisodePanel.value = false
            playerState.showSpeedPanel.value = false
            playerState.showSourcePanel.value = false
            playerState.showSettingsPanel.value = false
            playerState.showQualityMenu.value = false
        }

        // 加载状态变化
        LaunchedEffect(playerState.isLoading) {
            if (playerState.isLoading) {
                delay(500)
                playerState.isLoading = false
            }
        }
    }
}

internal fun readTextFieldValue(state: MutableState<TextFieldValue>): TextFieldValue {
    return state.value
}

internal fun alwaysFalse(): Boolean {
    return false
}

internal fun initialDragType(): DragType {
    return DragType.None
}

internal fun writeTextFieldValue(state: MutableState<TextFieldValue>, value: TextFieldValue) {
    state.value = value
}

/**
 * A tap does nothing while the view is locked, when there is no player, or when isPlayerReady is
 * false.
 */
internal fun handlePlayerTap(playerState: PlayerUiState2, view: PlayerView) {
    if (playerState.isLocked) {
        return
    }
    val player = view.player
    if (player != null && playerState.isPlayerReady) {
        // Toggles play/pause. Only a pause raises isLoading, which starts the short pause hint.
        player.playWhenReady = !player.playWhenReady
        if (!player.playWhenReady) {
            playerState.isLoading = true
        }
        // The counter goes up on every accepted tap, which reruns the icon effect in the overlay.
        playerState.playbackSpeedIndex++
    }
}

internal fun initialSeekOffset(): Long {
    return 0L
}

/**
 * Setting targetState only requests the change; an AnimatedVisibility driven by this state then
 * animates toward hidden.
 */
internal fun hideTransition(state: MutableTransitionState<Boolean>) {
    state.targetState = false
}

// 切换控制栏显示；锁定时只刷新计数
internal fun toggleControls(playerState: PlayerUiState2) {
    // Visible and unlocked hides the controls; visible and locked leaves them shown and bumps the
    // counter so the icon effect reruns; hidden always shows them.
    if (playerState.isControlsVisible) {
        if (!playerState.isLocked) {
            playerState.isControlsVisible = false
        } else {
            playerState.playbackSpeedIndex++
        }
    } else {
        playerState.isControlsVisible = true
    }
}
