/*
 * Draws the video player's top bar, a single row that slides and fades in when controls are
 * visible and not locked. PlayerTopBar reads the fullscreen flag from the controls store, and that
 * flag picks the padding, the tint, the icon sizes and whether the titles and label appear. The
 * show title comes from the player store's detail state and the episode name from its episode
 * state. AdaptiveIconButton switches the button size, the icon and the icon size on one isActive
 * flag. Every button shares one remembered ButtonColors, and each click is forwarded to the
 * matching callback.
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
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cyc.core.ui.ComponentTokenHolder
import cyc.core.ui.LocalContentColor
import cyc.core.ui.LocalThemeColors
import cyc.core.ui.TypographyHolder
import cyc.core.ui.component.ButtonColors
import cyc.core.ui.component.IconButton
import cyc.core.ui.component.RowGap
import cyc.core.ui.component.RowGapStretch
import cyc.core.ui.component.TextSingleLine
import cyc.core.ui.component.TintedIcon
import cyc.core.ui.component.VerticalDivider
import app.state.dataOrNull
import labels.topBarLabel
import app.resources.vectors.getChevronLeft20
import app.ui.icons.FullscreenEnter20
import app.ui.icons.PictureInPicture
import app.ui.icons.Pip22

/**
 * An unbounded white ripple at 20% alpha, created once at file level and reused by every
 * AdaptiveIconButton.
 */
private val iconButtonIndication =
    androidx.compose.material3.ripple(
        bounded = false,
        color = Color.White.copy(alpha = 0.2f),
    )
/**
 * Both tints are white with reduced alpha: 0xCC is about 80% opacity here, and 0xEB below is about
 * 92%.
 */
private val inactiveTint = Color(0xCCFFFFFF)
private val activeTint = Color(0xEBFFFFFF)

/**
 * isActive picks the whole set at once: a 32dp button with activeIcon at activeSize, or a 26dp
 * button with inactiveIcon at inactiveSize.
 */
@Composable
private fun AdaptiveIconButton(
    inactiveIcon: ImageVector,
    inactiveSize: Dp,
    activeIcon: ImageVector,
    activeSize: Dp,
    isActive: Boolean,
    colors: ButtonColors,
    onClick: () -> Unit,
) {
    IconButton(
        size = if (isActive) 32.dp else 26.dp,
        onClick = onClick,
        colors = colors,
        indication = iconButtonIndication,
    ) {
        TintedIcon(
            imageVector = if (isActive) activeIcon else inactiveIcon,
            modifier = Modifier.size(if (isActive) activeSize else inactiveSize),
        )
    }
}

/**
 * Enter fade runs 200ms with a 160ms slide, and exit fade runs 150ms with a 130ms slide, so each
 * slide ends before its fade.
 */
private const val TOP_BAR_ENTER_DURATION_MS = 200
private const val TOP_BAR_ENTER_SLIDE_DURATION_MS = TOP_BAR_ENTER_DURATION_MS - 40
private const val TOP_BAR_EXIT_DURATION_MS = TOP_BAR_ENTER_DURATION_MS - 50
private const val TOP_BAR_EXIT_SLIDE_DURATION_MS = TOP_BAR_EXIT_DURATION_MS - 20

@Composable
fun PlayerTopBar(
    controlsStore: PlayerControlsStore,
    pipController: VideoControls,
    onBackClick: () -> Unit,
    onCastClick: () -> Unit,
    onPipClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // TopStart alignment pins the animated bar to the top-left corner of whatever space the caller
    // gives it.
    Box(contentAlignment = Alignment.TopStart) {
        val playerStore = controlsStore.playerStore
        // The bar shows only while controls are visible and unlocked. Each slide offset is half
        // the bar's own height upward, so a 60px bar enters from -30px and leaves toward -30px.
        AnimatedVisibility(
            visible = controlsStore.isControlsVisible && !controlsStore.isLocked,
            modifier = modifier,
            enter =
                fadeIn(tween(TOP_BAR_ENTER_DURATION_MS)) +
                    slideInVertically(
                        initialOffsetY = { -it / 2 },
                        animationSpec = tween(TOP_BAR_ENTER_SLIDE_DURATION_MS),
                    ),
            exit =
                fadeOut(tween(TOP_BAR_EXIT_DURATION_MS)) +
                    slideOutVertically(
                        targetOffsetY = { -it / 2 },
                        animationSpec = tween(TOP_BAR_EXIT_SLIDE_DURATION_MS),
                    ),
        ) {
            // Fullscreen uses wider insets (20/21/28dp) than the windowed layout (16/14/18dp).
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            start = if (controlsStore.isFullscreen) 20.dp else 16.dp,
                            top = if (controlsStore.isFullscreen) 21.dp else 14.dp,
                            end = if (controlsStore.isFullscreen) 28.dp else 18.dp,
                        ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The tint is slightly more opaque in fullscreen and is reused for the icons and
                // every text in the row.
                val iconColor =
                    if (controlsStore.isFullscreen) activeTint else inactiveTint
                val containerColor = Color.Unspecified
                // Disabled colors come from the current theme, so they follow theme changes.
                val disabledContainerColor = LocalThemeColors.current.surfaceContainer
                val disabledContentColor = LocalThemeColors.current.contentDisabled
                // Without a tint, the content color follows the theme color matching the container
                val contentColor =
                    if (iconColor != Color.Unspecified) {
                        iconColor
                    } else {
                        val themeColors = LocalThemeColors.current
                        when (containerColor) {
                            themeColors.primary -> themeColors.onPrimary
                            themeColors.surface -> themeColors.onSurface
                            themeColors.surfaceVariant -> themeColors.onSurface
                            themeColors.surfaceContainer -> themeColors.onSurface
                            themeColors.background -> themeColors.onSurface
                            else -> LocalContentColor.current
                        }
                    }
                // The colors are rebuilt only when one of the keyed values changes, and the same
                // instance goes to all buttons in the row.
                val buttonColors =
                    remember(containerColor, iconColor, disabledContainerColor, disabledContentColor) {
                        ButtonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor)
                    }
                // The back button shows the same chevron in both modes; only its size changes,
                // from 18dp to 21dp.
                AdaptiveIconButton(
                    inactiveIcon = ComponentTokenHolder.componentTokens.secondary.getChevronLeft20,
                    inactiveSize = 18.dp,
                    activeIcon = ComponentTokenHolder.componentTokens.secondary.getChevronLeft20,
                    activeSize = 21.dp,
                    isActive = controlsStore.isFullscreen,
                    colors = buttonColors,
                    onClick = onBackClick,
                )
                // This is null until the detail state has data.
                val detailName = playerStore.detailState.dataOrNull()?.name
                // getOrNull yields null when the list isn't loaded or episodeIndex is out of
                // range, e.g. index 5 with 3 episodes.
                val episodeName =
                    playerStore.episodesState
                        .dataOrNull()
                        ?.getOrNull(
                            playerStore.episodeIndex,
                        )?.name
                // The title block appears only in fullscreen and only when both names resolved; if
                // either is missing, the gap, both texts and the divider are all skipped.
                if (controlsStore.isFullscreen && detailName != null && episodeName != null) {
                    RowGap(8.dp)
                    TextSingleLine(
                        text = detailName,
                        color = iconColor,
                        style = TypographyHolder.typography.titleSmall,
                    )
                    // A faint white divider with 8dp on each side separates the show title from
                    // the episode name.
                    VerticalDivider(
                        modifier = Modifier.padding(horizontal = 8.dp),
                        color = Color(0x33FFFFFF),
                    )
                    TextSingleLine(
                        text = episodeName,
                        color = iconColor,
                        style = TypographyHolder.typography.titleSmall,
                    )
                }
                // The stretch gap takes up the free width, pushing the remaining buttons and the
                // label to the row's end.
                RowGapStretch()
                // Cast button
                AdaptiveIconButton(
                    inactiveIcon = ComponentTokenHolder.componentTokens.tertiary.FullscreenEnter20,
                    inactiveSize = 22.dp,
                    activeIcon = ComponentTokenHolder.componentTokens.tertiary.PictureInPicture,
                    activeSize = 26.dp,
                    isActive = controlsStore.isFullscreen,
                    colors = buttonColors,
                    onClick = onCastClick,
                )
                // PiP button
                if (pipController.isSupported) {
                    // This button is added only when the controller reports support, and the gap
                    // before it is 14dp in fullscreen and 12dp otherwise.
                    RowGap(if (controlsStore.isFullscreen) 14.dp else 12.dp)
                    AdaptiveIconButton(
                        inactiveIcon = ComponentTokenHolder.componentTokens.tertiary.Pip22,
                        inactiveSize = 22.dp,
                        activeIcon = ComponentTokenHolder.componentTokens.tertiary.PictureInPicture,
                        activeSize = 26.dp,
                        isActive = controlsStore.isFullscreen,
                        colors = buttonColors,
                        onClick = onPipClick,
                    )
                }
                // The trailing label appears only in fullscreen, 17dp after the last button.
                if (controlsStore.isFullscreen) {
                    RowGap(17.dp)
                    TextSingleLine(
                        text = topBarLabel(),
                        color = iconColor,
                        style = TypographyHolder.typography.titleSmall,
                    )
                }
            }
        }
    }
}
