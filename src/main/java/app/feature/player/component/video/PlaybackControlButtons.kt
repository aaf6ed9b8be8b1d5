/*
 * Draws the overlay's centred row of three circular, blurred playback buttons (previous,
 * play/pause, next), which appear and disappear with the player controls. PlaybackControlButtons
 * reads visibility, lock and fullscreen state from PlayerControlsStore, and pause and
 * track-navigation state from its playerStore. It passes each button's icon, size, click handler
 * and enabled flag to the private ControlButton. ControlButton wraps the shared IconButton with
 * fixed white colours and the OverlayStyles haze, and animates icon swaps with
 * buttonContentTransform, so toggling pause morphs Play into Pause.
 */
package app.feature.player.component.video

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.EaseOutCubic
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isUnspecified
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cyc.core.ui.ComponentTokenHolder
import cyc.core.ui.LocalColorScheme
import cyc.core.ui.LocalContentColor
import cyc.core.ui.ShapeTokensHolder
import cyc.core.ui.component.IconButton
import cyc.core.ui.component.IconButtonColors
import cyc.core.ui.component.TintedIcon
import dev.chrisbanes.haze.HazeState
import app.ui.icons.Pause20
import app.ui.icons.Play
import app.ui.icons.SkipNext
import app.ui.icons.SkipPrevious

// ─── Control Buttons ──────────────────────────────────────────────────────────

private val buttonContentTransform = scaleIn(tween(260), initialScale = 0.3f)
    .plus(fadeIn()) togetherWith
        /**
         * As the outgoing icon, the old one shrinks to zero scale over 230 ms while fading,
         * overlapping the new icon's 260 ms grow from 30% scale, so the swap reads as one morph.
         */
        scaleOut(tween(230), targetScale = 0f) + fadeOut()

/**
 * Single icon button that morphs between icons via animated content.
 */
@Composable
private fun ControlButton(
    icon: ImageVector,
    size: Dp,
    onClick: () -> Unit,
    hazeState: HazeState,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // Both the enabled and disabled states share the white container; only the content alpha
    // changes, 0xCC when enabled and the much fainter 0x0F when disabled.
    val containerColor = Color.White
    val disabledContainerColor = Color.White
    var contentColor = Color(0xCCFFFFFF)
    val disabledContentColor = Color(0x0FFFFFFF)
    // Without an explicit content color, take the one matching the container from the scheme
    if (contentColor.isUnspecified) {
        val colorScheme = LocalColorScheme.current
        contentColor = when (containerColor) {
            colorScheme.primary -> colorScheme.onPrimary
            colorScheme.surface -> colorScheme.onSurface
            colorScheme.surfaceVariant -> colorScheme.onSurface
            colorScheme.surfaceContainer -> colorScheme.onSurface
            colorScheme.background -> colorScheme.onSurface
            else -> LocalContentColor.current
        }
    }
    // With no keys, the colours are built once per call site and kept across recompositions, so a
    // colour that can vary must become a remember key to take effect.
    val colors = remember {
        IconButtonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor)
    }
    // The content is keyed on icon, so only a change of icon runs the morph. The glyph is drawn at
    // 0.4348 of the button size, for example 46 dp gives a 20 dp icon.
    IconButton(
        size = size,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = ShapeTokensHolder.shapeTokens.circleShape,
        colors = colors,
        hazeState = hazeState,
        hazeEffects = OverlayStyles.hazeStyles,
        hazeStyle = OverlayStyles.hazeStyle,
        indication = OverlayStyles.indicationFactory,
    ) { AnimatedContent(icon, transitionSpec = { buttonContentTransform }) { TintedIcon(it, Modifier.size(size * 0.4348f)) } }
}

/**
 * Row of playback control buttons: skip-back, play/pause, skip-forward.
 */
@Composable
fun PlaybackControlButtons(
    controlsStore: PlayerControlsStore,
    hazeState: HazeState,
    iconSize: Dp,
    modifier: Modifier = Modifier,
) {
    val videoStore = controlsStore.playerStore

    Box {
        // The row shows only while the controls are visible and the screen is not locked. It fades
        // in while easing up from 82% scale, and fades out while shrinking to 90%.
        AnimatedVisibility(
            visible = controlsStore.isControlsVisible && !controlsStore.isLocked,
            modifier = modifier,
            enter = fadeIn(tween(200)) +
                    scaleIn(tween(250, easing = EaseOutCubic), initialScale = 0.82f),
            exit = fadeOut(tween(170)) +
                    scaleOut(tween(180), targetScale = 0.90f),
        ) {
            // The row fills the width and centres the three buttons with 20 dp between them.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(20.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // In fullscreen the skip buttons are slightly smaller than play/pause, for example
                // 58 dp gives 52 dp; otherwise all three use iconSize.
                val skipSize = if (controlsStore.isFullscreen) iconSize * 0.89655f else iconSize
                val componentTokens = ComponentTokenHolder.componentTokens

                // Skip back
                ControlButton(
                    icon = componentTokens.tertiary.SkipPrevious,
                    size = skipSize,
                    onClick = videoStore::playPrevious,
                    hazeState = hazeState,
                    enabled = videoStore.canPlayPrevious,
                )

                // Play / Pause
                ControlButton(
                    icon = if (videoStore.player.isPaused.value) {
                        componentTokens.tertiary.Play
                    } else {
                        componentTokens.tertiary.Pause20
                    },
                    size = iconSize,
                    onClick = videoStore.player::togglePlayPause,
                    hazeState = hazeState,
                )

                // Skip forward
                ControlButton(
                    icon = componentTokens.tertiary.SkipNext,
                    size = skipSize,
                    onClick = videoStore::playNext,
                    hazeState = hazeState,
                    enabled = videoStore.canPlayNext,
                )
            }
        }
    }
}
