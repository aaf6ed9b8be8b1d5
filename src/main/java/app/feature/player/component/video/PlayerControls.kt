/*
 * Builds the video player's control overlay: a full-size gesture layer, with a landscape or
 * portrait controls layout chosen by the store's fullscreen flag. The store holds the shared UI
 * state; gesture callbacks write the seek position and progress visibility into it and show,
 * toggle or hide the controls, while two background flows hide the controls after 2.5 idle
 * seconds. The gesture state is created here, published to the store, seeded with the current
 * brightness and volume, and passed to both layouts. The gesture layer is enabled only after
 * initial buffering completes and while none of six settings or selection panels is open.
 */
package app.feature.player.component.video

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import app.core.ui.util.KeyChangeEffect
import app.core.ui.util.rememberBrightnessController
import app.core.ui.util.rememberVolumeController
import cyc.feature.player.util.playerGesture
import cyc.feature.player.util.rememberPlayerGestureState
import dev.chrisbanes.haze.HazeState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest

@Composable
fun PlayerControls(
    store: PlayerControlsStore,
    hazeState: HazeState,
    pipController: VideoControls,
    modifier: Modifier = Modifier,
) {
    Box(
        contentAlignment = Alignment.TopStart,
    ) {
        val playerStore = store.playerStore
        val hapticFeedback = LocalHapticFeedback.current

        // 条件持续满足 2.5 秒后隐藏控制器
        LaunchedEffect(store) {
            // mapLatest cancels the pending delay whenever the condition changes, so the controls
            // are hidden only if the panel stays visible with no progress bar for the full 2.5
            // seconds; the condition is checked again before hiding.
            snapshotFlow { store.isPanelVisible && !store.isProgressVisible }
                .mapLatest {
                    if (it) {
                        delay(2_500L)
                        if (store.isPanelVisible && !store.isProgressVisible) {
                            store.hideControls()
                        }
                    }
                }.launchIn(this)

            // The same timer applies to the controls flag: if controls are shown at 0 s and
            // nothing changes, they hide at 2.5 s; toggling them off at 1 s cancels that timer.
            snapshotFlow { store.isControlsVisible }
                .mapLatest {
                    if (it) {
                        delay(2_500L)
                        if (store.isControlsVisible) {
                            store.hideControls()
                        }
                    }
                }.launchIn(this)
        }

        val brightnessController = rememberBrightnessController()
        val volumeController = rememberVolumeController()

        // A tap first asks the danmaku player for a comment under the touch point; if one with
        // bounds is found, the controls hide and that comment is held, otherwise the controls
        // toggle. The seek callbacks keep store.position on the target time and show the progress
        // bar only between start and end, which also holds off the first auto-hide flow.
        val gesture = rememberPlayerGestureState(
            player = playerStore.player,
            onTap = { offset ->
                val danmaku = playerStore.danmakuPlayer.getDanmakuAtPoint(offset)

                if (danmaku != null && !gestureLocked) {
                    danmaku.bounds?.let { bounds ->
                        store.hideControls()
                        playerStore.danmakuPlayer.holdDanmaku(danmaku, bounds)
                    }
                } else {
                    store.toggleControls()
                }
            },
            onDoubleTap = { _ ->
                if (!gestureLocked) {
                    playerStore.player.togglePlayPause()
                }
            },
            onSeekStart = { seekTargetTime ->
                store.setProgressVisible(true)
                store.position = seekTargetTime
            },
            onSeekUpdate = { _, seekTargetTime ->
                store.position = seekTargetTime
            },
            onSeekEnd = { seekTargetTime ->
                store.setProgressVisible(false)
                store.position = seekTargetTime
            },
            onBrightnessChange = { brightnessController.setVolume(it) },
            onVolumeChange = { volumeController.setVolume(it) },
            onLongPressSpeedUpStart = {
                if (playerStore.player.isPaused.value) {
                    // Long-press speed-up resumes paused playback before giving haptic feedback.
                    playerStore.player.play()
                }
                hapticFeedback.performHapticFeedback(HapticFeedbackType.GestureThresholdActivate)
            },
        )

        // Stores the gesture state in the store whenever the remembered gesture instance changes,
        // so the store always refers to the current one.
        KeyChangeEffect(gesture) { store.gestureState = gesture }

        // 将当前亮度与音量同步到手势状态
        LaunchedEffect(brightnessController, volumeController) {
            // Runs when the controller pair changes and copies their current levels into the
            // gesture state through its clamped setters, so brightness and volume drags start from
            // the real values.
            gesture.setBrightnessClamped(brightnessController.volume.floatValue)
            gesture.setVolumeClamped(volumeController.volume.floatValue)
        }

        // --- 手势层 ---
        Box(
            modifier = modifier
                .fillMaxSize()
                .playerGesture(
                    gestureState = gesture,
                    enabled = playerStore.player.isInitialBufferingComplete.value &&
                        !store.isDanmakuSettingsVisible &&
                        !store.isSpeedSelectionVisible &&
                        !store.isPlaySourceSelectionVisible &&
                        !store.isEpisodeSelectionVisible &&
                        !store.isDanmakuSendVisible &&
                        !store.isSuperResolutionVisible,
                ),
        )

        // Both layouts receive the same store, gesture state, haze state and picture-in-picture
        // controller; only the arrangement differs with fullscreen.
        if (store.isFullscreen) {
            PlayerLandscapeLayout(
                controlsStore = store,
                gestureState = gesture,
                hazeState = hazeState,
                pipController = pipController,
            )
        } else {
            PlayerPortraitLayout(
                controlsStore = store,
                gestureState = gesture,
                hazeState = hazeState,
                pipController = pipController,
            )
        }
    }
}
