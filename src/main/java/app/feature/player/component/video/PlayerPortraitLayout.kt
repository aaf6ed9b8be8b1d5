/*
 * Builds the portrait variant of the video player screen by handing a bottom control bar to the
 * shared PlayerLayout as its content slot. The bar shows an elapsed-over-total time label, a
 * fullscreen toggle and a seek bar, and animates in and out according to the controls store's
 * visibility and lock flags. A remembered seek position links the seek bar's drag callback to the
 * time label. An effect keyed on the player's seek-in-progress flag resets that position when
 * seeking ends, so the label falls back to the live playback position.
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
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import cyc.core.player.Player
import cyc.core.ui.LocalColorScheme
import cyc.core.ui.LocalContentColor
import cyc.core.ui.TypographyHolder
import cyc.core.ui.component.ButtonColors
import cyc.core.ui.component.IconButton
import cyc.core.ui.component.IconFromPainter
import cyc.core.ui.component.RowGapStretch
import cyc.core.ui.component.Text
import cyc.core.ui.modifier.createPaddingValues
import cyc.core.ui.util.indication.rememberFadeIndication
import cyc.feature.player.R
import cyc.feature.player.util.PlayerGestureState

import dev.chrisbanes.haze.HazeState

import app.core.ui.util.KeyChangeEffect
import app.text.formatDuration

@Composable
private fun BottomBar(store: PlayerControlsStore, modifier: Modifier = Modifier) {
    // The bar is shown only while the controls are visible and the screen is not locked, so
    // locking hides it even when the controls are up.
    val visible = store.isControlsVisible && !store.isLocked
    // Entering fades in over 200 ms while sliding up from half the bar's own height over 160 ms.
    // The exit runs the same slide in reverse with shorter 150 ms and 130 ms timings.
    val enterTransition = fadeIn(tween(200)) +
            slideInVertically(tween(160)) { it / 2 }
    val exitTransition = fadeOut(tween(150)) +
            slideOutVertically(tween(130)) { it / 2 }
    Box(Modifier, contentAlignment = Alignment.TopStart) {
        val player = store.playerStore.player
        // This value is remembered across recompositions. It is written by the seek bar callback
        // and reset to Player.DEFAULTS.defaultDuration by the effect below.
        var seekPosition by remember {
            mutableStateOf(Player.DEFAULTS.defaultDuration)
        }
        // A finished seek hands the label back to the playback position.
        KeyChangeEffect(player.isSeekInProgress.value) { if (!player.isSeekInProgress.value) seekPosition = Player.DEFAULTS.defaultDuration }
        // The visibility animation wraps only the bar's content. The seek state above sits outside
        // it, so that state is not recreated each time the bar hides and reappears.
        AnimatedVisibility(
            visible = visible, modifier = modifier,
            enter = enterTransition, exit = exitTransition
        ) {
            Column (Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // 时间显示与全屏切换
                Row(
                    Modifier.fillMaxWidth().padding(horizontal = PP_CONTEXT_PADDING_HORIZONTAL),
                    horizontalArrangement = Arrangement.spacedBy(PP_ICON_SPACING_HORIZONTAL),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // 拖动进度时显示拖动位置，否则显示当前播放位置
                    var liveSeekCurrentDuration = seekPosition
                    // While seekPosition counts as infinite under Player.DEFAULTS.isInfinite, no
                    // drag is in effect and the label uses the player's current position.
                    // Otherwise it shows the dragged target.
                    if (Player.DEFAULTS.isInfinite(liveSeekCurrentDuration)) {
                        liveSeekCurrentDuration =
                            player.currentPosition.value
                    }
                    // The total duration is read on every recomposition, so the label follows
                    // changes in the media length.
                    val totalDuration = player.totalDuration.value
                    Text(
                        formatDuration(liveSeekCurrentDuration) + " / " + formatDuration(
                            totalDuration
                        ),
                        color = PP_HINT_TEXT_COLOR_WHITE,
                        style = TypographyHolder.typography.caption,
                    )
                    // This flexible gap pushes the fullscreen button to the far end of the row,
                    // away from the time label.
                    RowGapStretch()

                    val colorScheme = LocalColorScheme.current
                    val containerColor = Color.Unspecified
                    val disabledContainerColor = colorScheme.surfaceContainer
                    val disabledContentColor = colorScheme.onSurfaceVariant
                    // 未指定内容颜色时按容器颜色选取
                    val contentColor = Color(0x8AFFFFFF).takeOrElse {
                        val scheme = LocalColorScheme.current
                        when (containerColor) {
                            scheme.primary -> scheme.onPrimary
                            scheme.surface -> scheme.onSurface
                            scheme.surfaceContainerLow -> scheme.onSurface
                            scheme.surfaceContainer -> scheme.onSurface
                            scheme.surfaceContainerHigh -> scheme.onSurface
                            else -> LocalContentColor.current
                        }
                    }
                    // The button colors are rebuilt only when one of the three keyed colors
                    // changes.
                    val colors = remember(containerColor, disabledContainerColor, disabledContentColor) {
                        ButtonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor)
                    }
                    // A click only asks the store to toggle fullscreen. The icon shown here is the
                    // one for the non-fullscreen state.
                    IconButton(size = PP_ICON_BUTTON_SIZE, onClick = { store.toggleFullscreen() }, colors = colors, indication = rememberFadeIndication(),
                        content = {
                            IconFromPainter(painterResource(R.drawable.ic_screen_non_full))
                        })
                }
                // The callback turns the drag fraction into a target time. For example, with a
                // 200-second total and a fraction of 0.25, seekPosition becomes 50 seconds and the
                // label shows that value until seeking ends.
                VideoSeekBar(player = player, trackHeight = PP_SEEK_STICK_BAR_HEIGHT, trackWidth = PP_SEEK_STICK_BAR_STICK_SIZE, modifier = Modifier.fillMaxWidth().height(PP_SEEKBAR_HEIGHT_DP), seekableArea = { fraction ->
                    seekPosition = player.totalDuration.value * fraction.toDouble()
                },  thumbSize = 7.dp, padding = createPaddingValues(PP_CONTEXT_PADDING_HORIZONTAL, top = PP_SEEKBAR_PADDING_TOP))
            }

        }
    }
}

/**
 * The portrait screen reuses PlayerLayout with this bottom bar in its slot and fixed insets of 46
 * dp for the display cutout and 10 dp for the navigation bar.
 */
@Composable
fun PlayerPortraitLayout(controlsStore: PlayerControlsStore, gestureState: PlayerGestureState, hazeState: HazeState, pipController: VideoControls, modifier: Modifier = Modifier) {
    PlayerLayout(
        controlsStore, gestureState, hazeState, pipController, {
            BottomBar(store = controlsStore)
        },
        modifier,
        displayCutoutHeight = 46.dp, navigationBarHeight = 10.dp
    )
}

/**
 * These are layout constants for the portrait bar. The horizontal padding is shared by the time
 * row and the seek bar so that both line up at the same inset.
 */
private val PP_CONTEXT_PADDING_HORIZONTAL = 20.dp
private val PP_ICON_SPACING_HORIZONTAL = 10.dp
/**
 * The time label uses white with alpha 0xCC, which is about 80 percent opaque.
 */
private val PP_HINT_TEXT_COLOR_WHITE = Color(0xCCFFFFFF)
private val PP_ICON_BUTTON_SIZE = 20.dp
private val PP_SEEK_STICK_BAR_HEIGHT = 2.dp
private val PP_SEEK_STICK_BAR_STICK_SIZE = 2.5.dp
private val PP_SEEKBAR_HEIGHT_DP = 24.5.dp
private val PP_SEEKBAR_PADDING_TOP = 6.dp
