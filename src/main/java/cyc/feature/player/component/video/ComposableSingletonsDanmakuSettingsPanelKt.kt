/*
 * Builds the danmaku settings panel as Compose lambdas held in an object's properties. Each lambda
 * reads its setting from videoDataStore() as collected state and writes changes back through the
 * store's setters. panelContent lays out a title and a scrollable column of setting groups, ending
 * with a button that launches resetDanmakuSettings. The two sliders seed a local slider state from
 * the stored value and re-sync it when that value changes. The toggles and the display area row
 * launch their store writes in a coroutine scope remembered by the composition, so what they show
 * follows the stored values after each write.
 */
package cyc.feature.player.component.video

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.composeunstyled.rememberSliderState
import cyc.core.ui.AppIcons
import cyc.core.ui.AppShapes
import cyc.core.ui.AppTypography
import cyc.core.ui.LocalAppColorScheme
import cyc.core.ui.LocalAppContentColor
import cyc.core.ui.component.Button
import cyc.core.ui.component.ButtonColors
import cyc.core.ui.component.Text
import cyc.core.ui.modifier.padding as edgePadding
import app.data.domain.DanmakuDisplayArea
import cyc.data.videoDataStore
import app.feature.player.component.video.CrossfadeToggle
import app.feature.player.component.video.DanmakuTypeFilters
import app.feature.player.component.video.DisplayAreaSettings
import app.feature.player.component.video.FontSizeSettings
import app.feature.player.component.video.OpacitySettings
import app.feature.player.component.video.SliderItem
import app.ui.icons.DanmakuBottom
import app.ui.icons.DanmakuBottomSilent
import app.ui.icons.danmakuColor
import app.ui.icons.danmakuColorSilent
import app.ui.icons.DanmakuScrolling
import app.ui.icons.DanmakuScroll
import app.ui.icons.danmakuTopIcon
import app.ui.icons.danmakuTopSilentIcon
import kotlinx.coroutines.launch

/** The panel's accent: its title and the sliders' thumbs, the pink of a selected display area. */
internal val danmakuAccentColor = Color(0xFFEF9AAB)

/**
 * Holds each piece of the panel as a ready-made composable lambda, so callers pass the same
 * instances instead of building new ones.
 */
object ComposableSingletonsDanmakuSettingsPanelKt {

    // Row content for the reset button further down, handed to Button as its content slot.
    val restoreDefaultLabel: @Composable RowScope.() -> Unit = {
        Text("\u6062\u590d\u9ed8\u8ba4\u8bbe\u7f6e", style = AppTypography.labelLarge)
    }

    // Outer layout of the panel: the title stays fixed above the settings column, which scrolls on
    // its own when the groups are taller than the space given.
    val panelContent: @Composable BoxScope.() -> Unit = {
        Column(
            modifier = Modifier.edgePadding(start = 18.dp, bottom = 18.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
        ) {
            Text("\u5f39\u5e55\u8bbe\u7f6e", color = danmakuAccentColor, style = AppTypography.titleMedium)
            // The scroll state is remembered here, so the scroll position survives recomposition
            // of this column.
            Column(
                modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(14.dp),
            ) {
                // Reset writes are launched from this scope, which belongs to the column's
                // composition; a write still running when the panel leaves composition is
                // cancelled with it.
                val scope = rememberCoroutineScope()
                OpacitySettings()
                DanmakuTypeFilters()
                DisplayAreaSettings()
                FontSizeSettings()

                // The enabled colors are a faint translucent white fill with brighter translucent
                // white text; the disabled pair comes from the current theme.
                val containerColor = Color(0x14FFFFFF)
                var contentColor = Color(0xADFFFFFF)
                val disabledContainerColor = LocalAppColorScheme.current.surfaceVariant
                val disabledContentColor = LocalAppColorScheme.current.onSurfaceVariant
                // An unspecified content color is derived from the container color
                if (contentColor == Color.Unspecified) {
                    val colorScheme = LocalAppColorScheme.current
                    contentColor = when (containerColor) {
                        colorScheme.primary -> colorScheme.onPrimary
                        colorScheme.surface -> colorScheme.onSurface
                        colorScheme.surfaceContainer -> colorScheme.onSurface
                        colorScheme.surfaceVariant -> colorScheme.onSurface
                        colorScheme.background -> colorScheme.onSurface
                        else -> LocalAppContentColor.current
                    }
                }
                // The ButtonColors object is kept across recompositions and rebuilt only when the
                // theme's surfaceVariant or onSurfaceVariant color changes.
                val buttonColors = remember(disabledContainerColor, disabledContentColor) {
                    ButtonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor)
                }

                // A full-width button 32dp tall that resets every danmaku setting in the store;
                // the sliders and toggles then pick up the defaults through their collected state.
                Button(
                    onClick = { scope.launch { videoDataStore().resetDanmakuSettings() } },
                    modifier = Modifier.padding(bottom = 18.dp).fillMaxWidth().height(32.dp),
                    shape = AppShapes.radius10,
                    colors = buttonColors,
                    content = restoreDefaultLabel,
                )
            }
        }
    }

    // Opacity slider limited to 0.05..1, so danmaku can be faded but not hidden entirely; each
    // slider change goes straight to setDanmakuOpacity.
    val opacitySlider: @Composable () -> Unit = {
        val opacity by videoDataStore().danmakuOpacity.collectAsState()
        val sliderState = rememberSliderState(initialValue = opacity, valueRange = 0.05f..1f)
        // Keep the slider in sync with the stored value
        LaunchedEffect(opacity) {
            // Writes only when the two values differ. While dragging, the slider already holds the
            // value the store echoes back, so nothing is reassigned; after a reset the store emits
            // its default, this effect runs again, and the slider moves to that value.
            if (sliderState.value != opacity) {
                sliderState.value = opacity
            }
        }
        SliderItem(
            sliderState,
            { value: Float -> videoDataStore().setDanmakuOpacity(value) },
            range = 0.05f..1f,
        )
    }

    // Four blocking switches in one row, each bound to its own stored flag, with a muted icon
    // shown while that kind of danmaku is blocked.
    val blockingToggles: @Composable () -> Unit = {
        val scope = rememberCoroutineScope()
        val bottomBlocked by videoDataStore().danmakuBottomBlocked.collectAsState()
        val topBlocked by videoDataStore().danmakuTopBlocked.collectAsState()
        val scrollBlocked by videoDataStore().danmakuScrollBlocked.collectAsState()
        val colorBlocked by videoDataStore().danmakuColorBlocked.collectAsState()
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The first three toggles ignore the argument passed to onToggle and store the
            // negation of the collected flag, e.g. bottomBlocked true writes false.
            CrossfadeToggle(
                "\u5c4f\u853d\u5e95\u90e8",
                bottomBlocked,
                onToggle = { _ ->
                    scope.launch { videoDataStore().setDanmakuBottomBlocked(!bottomBlocked) }
                },
                uncheckedIcon = AppIcons.tertiary.DanmakuBottom,
                checkedIcon = AppIcons.tertiary.DanmakuBottomSilent,
            )
            CrossfadeToggle(
                "\u5c4f\u853d\u9876\u90e8",
                topBlocked,
                onToggle = { _ ->
                    scope.launch { videoDataStore().setDanmakuTopBlocked(!topBlocked) }
                },
                uncheckedIcon = AppIcons.tertiary.danmakuTopIcon,
                checkedIcon = AppIcons.tertiary.danmakuTopSilentIcon,
            )
            CrossfadeToggle(
                "\u5c4f\u853d\u6eda\u52a8",
                scrollBlocked,
                onToggle = { _ ->
                    scope.launch { videoDataStore().setDanmakuScrollBlocked(!scrollBlocked) }
                },
                uncheckedIcon = AppIcons.tertiary.DanmakuScrolling,
                checkedIcon = AppIcons.tertiary.DanmakuScroll,
            )
            // Unlike the three toggles before it, this one stores the value CrossfadeToggle passes
            // to onToggle rather than negating colorBlocked.
            CrossfadeToggle(
                "\u5c4f\u853d\u5f69\u8272",
                colorBlocked,
                onToggle = { blocked ->
                    scope.launch { videoDataStore().setDanmakuColorBlocked(blocked) }
                },
                uncheckedIcon = AppIcons.tertiary.danmakuColor,
                checkedIcon = AppIcons.tertiary.danmakuColorSilent,
            )
        }
    }

    // Lets the user pick one display area; choosing one writes it to the store, and the row
    // redraws from the collected value.
    val displayAreaSelector: @Composable () -> Unit = {
        val scope = rememberCoroutineScope()
        val displayArea by videoDataStore().danmakuDisplayArea.collectAsState()
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // One toggle per enum entry, in declaration order; only the entry equal to the stored
            // area is drawn as selected, and picking it again writes the same value back.
            for (area in DanmakuDisplayArea.entries) {
                val selected = displayArea == area
                // The icon is a bar whose height is the area's screenRatio share of the icon box,
                // e.g. a ratio of 0.5 fills half the height from the top, since alignment is
                // TopCenter. The selected area gets the accent pink fill and a thicker, brighter
                // border.
                CrossfadeToggle(
                    area.displayName,
                    selected,
                    onToggle = { _ ->
                        scope.launch { videoDataStore().setDanmakuDisplayArea(area) }
                    },
                    customIcon = {
                        // Preview of the screen share covered by this area
                        Box(
                            Modifier
                                .padding(6.dp)
                                .fillMaxWidth()
                                .fillMaxHeight(area.screenRatio)
                                .background(
                                    if (selected) Color(0xFFEF9AAB) else Color(0x14FFFFFF),
                                    AppShapes.radius6,
                                )
                                .border(
                                    if (selected) 1.dp else 0.7.dp,
                                    Color(if (selected) 0x4DFFFFFF else 0x1AFFFFFF),
                                    AppShapes.radius6,
                                )
                        )
                    },
                    alignment = Alignment.TopCenter,
                )
            }
        }
    }

    // Text scale slider over 0.5..1.5, i.e. half to one and a half times the base danmaku size,
    // following the same pattern as the opacity slider.
    val textScaleSlider: @Composable () -> Unit = {
        val textScale by videoDataStore().danmakuTextScale.collectAsState()
        val sliderState = rememberSliderState(initialValue = textScale, valueRange = 0.5f..1.5f)
        // Keep the slider in sync with the stored value
        LaunchedEffect(textScale) {
            // Skips equal values, so a drag is not fought by the store's echo, while outside
            // changes such as a reset still move the slider.
            if (sliderState.value != textScale) {
                sliderState.value = textScale
            }
        }
        SliderItem(
            sliderState,
            { value: Float -> videoDataStore().setDanmakuTextScale(value) },
            range = 0.5f..1.5f,
        )
    }

    // An 8dp dot clipped to a circle and filled with the panel's accent color.
    val accentDot: @Composable () -> Unit = {
        Box(
            Modifier
                .size(8.dp)
                .clip(CircleShape)
                .background(danmakuAccentColor)
        )
    }
}
