/*
 * Lays out the fullscreen player controls by handing PlayerLayout the store, gesture state, haze
 * state and picture-in-picture controls, together with a landscape bottom bar. The bar shows only
 * while controls are visible and not locked. It reads position and duration from the player, and
 * each button calls a show or toggle method on PlayerControlsStore. The label buttons share one
 * text colour and the overlay press indication.
 */
package app.feature.player.component.video

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.text.formatDuration
import cyc.core.ui.TypographyHolder
import cyc.core.ui.component.Button
import cyc.core.ui.component.IconButton
import cyc.core.ui.component.Text
import cyc.feature.player.util.PlayerGestureState
import dev.chrisbanes.haze.HazeState

/**
 * An alpha of 0xCC is 204/255, or 80% opaque white. The time labels and the label buttons share
 * this colour.
 */
private val labelColor = Color(0xCCFFFFFF)

/**
 * Fullscreen (landscape) controls: the shared layout with a bottom bar holding the seek bar, the
 * danmaku buttons and the buttons that open the episode, speed, source and super-resolution panels.
 */
@Composable
fun PlayerLandscapeLayout(
    controlsStore: PlayerControlsStore,
    gestureState: PlayerGestureState,
    hazeState: HazeState,
    pipController: VideoControls,
    modifier: Modifier = Modifier,
) {
    // Converts the bottom navigation bar inset from pixels to dp at the current density. For
    // example, 126 px at density 3 gives 42 dp.
    val navigationBarHeight = with(LocalDensity.current) { WindowInsets.navigationBars.getBottom(this).toDp() }
    // The bottom bar is passed as a composable lambda. The cutout height is fixed at 58 dp, while
    // the navigation bar height follows the device inset.
    PlayerLayout(
        controlsStore, gestureState, hazeState, pipController, {
            LandscapeBottomBar(controlsStore, hazeState)
        },
        modifier,
        displayCutoutHeight = 58.dp, navigationBarHeight = navigationBarHeight,
    )
}

@Composable
private fun LandscapeBottomBar(store: PlayerControlsStore, hazeState: HazeState) {
    val player = store.playerStore.player
    // Always one node, visible or not: PlayerLayout measures its children by position.
    Box {
        // The bar enters with a 200 ms fade and a 160 ms slide, and exits slightly faster with a
        // 150 ms fade and a 130 ms slide. The slide offset it / 2 is half the bar's height, for
        // example 40 px for an 80 px bar.
        AnimatedVisibility(
            visible = store.isControlsVisible && !store.isLocked,
            enter = fadeIn(tween(200)) + slideInVertically(tween(160)) { it / 2 },
            exit = fadeOut(tween(150)) + slideOutVertically(tween(130)) { it / 2 },
        ) {
            Column(modifier = Modifier.fillMaxWidth().padding(start = 28.dp, end = 28.dp, bottom = 16.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    Text(formatDuration(player.currentPosition.value), color = labelColor, style = TypographyHolder.typography.caption)
                    // Position sits to the left and total duration to the right, and the seek bar
                    // takes the weighted width between them.
                    VideoSeekBar(player = player, trackHeight = 3.dp, thumbSize = 9.dp, modifier = Modifier.weight(1f).height(30.dp))
                    Text(formatDuration(player.totalDuration.value), color = labelColor, style = TypographyHolder.typography.caption)
                }
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(14.dp)) {
                    // This button draws a haze effect over the video through hazeState. Its border
                    // and content come from shared objects.
                    Button(
                        onClick = store::showDanmakuSend,
                        modifier = Modifier.height(36.dp),
                        hazeState = hazeState,
                        hazeEffects = OverlayStyles.hazeStyles,
                        hazeStyle = OverlayStyles.hazeStyle,
                        indication = OverlayStyles.indicationFactory,
                        border = panelBorder,
                        contentPadding = androidx.compose.foundation.layout.PaddingValues(horizontal = 14.dp),
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        content = PlayerLandscapeButtons.rowButtonLambda,
                    )
                    IconButton(size = 36.dp, onClick = store::showDanmakuSettings, content = PlayerLandscapeButtons.iconButtonLambda)
                    // This weighted row takes the remaining width and packs its five labels
                    // against the end, with 18 dp gaps.
                    Row(Modifier.weight(1f), horizontalArrangement = Arrangement.spacedBy(18.dp, Alignment.End)) {
                        LabelButton("选集", store::showEpisodeSelection)
                        LabelButton("倍速", store::showSpeedSelection)
                        LabelButton("播放源", store::showPlaySourceSelection)
                        LabelButton("超分", store::showSuperResolutionSample)
                        // Leaving fullscreen goes through the store's toggle rather than a
                        // separate exit call.
                        LabelButton("退出全屏", store::toggleFullscreen)
                    }
                }
            }
        }
    }
}

/**
 * A text-only button with the overlay press indication and no haze or border.
 */
@Composable
private fun LabelButton(label: String, onClick: () -> Unit) {
    Button(onClick = onClick, indication = OverlayStyles.indicationFactory) {
        Text(label, color = labelColor, style = TypographyHolder.typography.labelLarge)
    }
}
