package app.feature.player.component.video

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.composeunstyled.Slider
import com.composeunstyled.SliderState

import cyc.core.ui.LocalColorScheme
import cyc.core.ui.LocalContentColor
import cyc.core.ui.ShapeTokensHolder
import cyc.core.ui.TypographyHolder
import cyc.core.ui.component.ButtonColors
import cyc.core.ui.component.IconButton
import cyc.core.ui.component.IconFromVector
import cyc.core.ui.component.Text
import cyc.core.ui.modifier.constrainedSize
import cyc.feature.player.component.video.ComposableSingletonsDanmakuSettingsPanelKt

import dev.chrisbanes.haze.HazeState

import kotlinx.coroutines.flow.collectLatest

/**
 * Shared value color for the percentage read-out in SliderItem and for the label of a checked
 * CrossfadeToggle, so both read as active values.
 */
private val valueTextColor = Color(0xEBFFFFFF)

/**
 * Lays out a titled group at full width: the title text above the caller's content, with 8dp
 * between them. Each of the four section functions below goes through this wrapper.
 */
@Composable
private fun SettingsSection(
    title: String,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(
            text = title,
            color = Color(0x99FFFFFF),
            style = TypographyHolder.typography.body,
        )
        content()
    }
}

/**
 * Draws a slider with a custom track and a right-aligned percentage label, and reports value
 * changes to onValueChange through a coroutine rather than a plain callback.
 */
@Composable
internal fun SliderItem(
    state: SliderState,
    onValueChange: suspend (Float) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    range: ClosedFloatingPointRange<Float> = 0f..1f,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Forward every slider value change to the caller
        LaunchedEffect(state) {
            // snapshotFlow emits the current value first and then each change. collectLatest
            // cancels a still-suspended onValueChange when a newer value arrives, so a slow
            // handler ends up handling only the latest value. Because the effect is keyed on
            // state, passing a new SliderState restarts collection.
            snapshotFlow { state.value }.collectLatest { onValueChange(it) }
        }

        Slider(
            state = state,
            modifier = Modifier.weight(1f),
            enabled = enabled,
            valueRange = range,
            track = {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(4.dp)
                        .clip(ShapeTokensHolder.shapeTokens.radius6)
                        .background(Color(0x14FFFFFF)),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // Width of the value range, used to normalise the current value into a 0..1
                    // fill fraction.
                    val durationRange = range.endInclusive - range.start
                    // For example, with range 0.5..2 and value 1.25, the fraction is (1.25 - 0.5)
                    // / 1.5 = 0.5. coerceIn keeps the fill inside the track if the value leaves
                    // the range.
                    val fraction = ((state.value - range.start) / durationRange)
                        .coerceIn(0f, 1f)
                    // The filled part is painted with the accent brush first and a translucent
                    // white layer on top, both clipped by the track's rounded shape.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(fraction)
                            .fillMaxHeight()
                            .background(LocalColorScheme.current.accentBrush)
                            .background(Color(0x33FFFFFF)),
                    )
                }
            },
            thumb = ComposableSingletonsDanmakuSettingsPanelKt.accentDot,
        )
        // The percentage is truncated, not rounded. For example, with range 0..1 and value 0.374,
        // this gives 37.4, then toInt gives 37, and the label shows "37%".
        Text(
            text = "${
                (
                    (
                        (state.value - range.start) /
                            (range.endInclusive - range.start)
                        ) * 100
                    ).toInt()
                }%",
            modifier = Modifier.width(40.dp),
            color = valueTextColor,
            textAlign = TextAlign.End,
            style = TypographyHolder.typography.body,
        )
    }
}

/**
 * Shows a 46dp icon button with a one-line label beneath it, and crossfades the whole column over
 * 300ms whenever checked changes.
 */
@Composable
internal fun CrossfadeToggle(
    label: String,
    checked: Boolean,
    onToggle: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    customIcon: (@Composable () -> Unit)? = null,
    checkedIcon: ImageVector? = null,
    uncheckedIcon: ImageVector? = null,
    alignment: Alignment = Alignment.Center,
) {
    Crossfade(
        targetState = checked,
        modifier = modifier,
        animationSpec = tween(300),
    ) { value ->
        Column(
            modifier = Modifier.width(46.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The background is brighter when checked, and the same flag also picks the label
            // color further down.
            val containerColor = Color(if (checked) 0x2EFFFFFF else 0x14FFFFFF)
            val contentColor = Color.Unspecified
            val debugOutlineColor = LocalColorScheme.current.outline
            val indicationColor = LocalColorScheme.current.rippleColor()
            // Without an explicit content color, derive it from the container color
            val resolvedContentColor = if (contentColor != Color.Unspecified) {
                contentColor
            } else {
                val colorScheme = LocalColorScheme.current
                // The match uses exact color equality against scheme colors. For example, a
                // container equal to colorScheme.primary gets onPrimary; any other color falls
                // back to the ambient LocalContentColor.
                when (containerColor) {
                    colorScheme.primary -> colorScheme.onPrimary
                    colorScheme.secondary -> colorScheme.onAccent
                    colorScheme.tertiary -> colorScheme.onAccent
                    colorScheme.outline -> colorScheme.onAccent
                    colorScheme.error -> colorScheme.onAccent
                    else -> LocalContentColor.current
                }
            }
            // The ButtonColors object is rebuilt only when one of the four keyed colors changes,
            // so recompositions reuse it otherwise.
            val colors = remember(containerColor, resolvedContentColor, debugOutlineColor, indicationColor) {
                ButtonColors(
                    containerColor = containerColor,
                    contentColor = resolvedContentColor,
                )
            }
            IconButton(
                onClick = { onToggle(!value) },
                size = 46.dp,
                shape = ShapeTokensHolder.shapeTokens.radius10,
                colors = colors,
                indication = OverlayStyles.indicationFactory,
                alignment = alignment,
            ) {
                if (customIcon == null) {
                    // When no customIcon is given, both checkedIcon and uncheckedIcon must be
                    // supplied, because the !! throws if the chosen one is null.
                    val icon = if (value) checkedIcon!! else uncheckedIcon!!
                    IconFromVector(
                        imageVector = icon,
                        modifier = Modifier.size(24.dp),
                    )
                } else {
                    customIcon()
                }
            }
            Text(
                text = label,
                modifier = Modifier.fillMaxWidth(),
                color = if (checked) valueTextColor else Color(0x66FFFFFF),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Clip,
                maxLines = 1,
                style = TypographyHolder.typography.label,
            )
        }
    }
}

/**
 * Each of the four sections below pairs a fixed title with a prebuilt content lambda, so the
 * sections hold no state of their own.
 */
@Composable
internal fun OpacitySettings() {
    SettingsSection(
        title = "不透明度",
        content = ComposableSingletonsDanmakuSettingsPanelKt.opacitySlider,
    )
}

@Composable
internal fun DanmakuTypeFilters() {
    SettingsSection(
        title = "屏蔽弹幕类型",
        content = ComposableSingletonsDanmakuSettingsPanelKt.blockingToggles,
    )
}

@Composable
internal fun DisplayAreaSettings() {
    SettingsSection(
        title = "显示区域",
        content = ComposableSingletonsDanmakuSettingsPanelKt.displayAreaSelector,
    )
}

@Composable
internal fun FontSizeSettings() {
    SettingsSection(
        title = "字号大小",
        content = ComposableSingletonsDanmakuSettingsPanelKt.textScaleSlider,
    )
}

/**
 * Shows the danmaku settings as a floating panel whose visibility is owned by controlsStore, with
 * the haze state passed through for the panel's background.
 */
@Composable
fun DanmakuSettingsPanel(
    controlsStore: PlayerControlsStore,
    hazeState: HazeState,
) {
    // Visibility is passed as a lambda, so the panel reads the store's flag itself. Dismissing
    // calls hideDanmakuSettings, which is expected to clear that same flag.
    PlayerFloatingPanel(
        visible = { controlsStore.isDanmakuSettingsVisible },
        onDismiss = { controlsStore.hideDanmakuSettings() },
        hazeState = hazeState,
        // Bounded heights are scaled to 99% and applied as the width bounds
        modifier = Modifier.fillMaxHeight(0.78f).constrainedSize { constraints ->
            if (constraints.hasFixedHeight) {
                // For example, a fixed height of 1000 gives 990 as the width. With maxWidth 800,
                // coerceIn reduces that to 800, and the width is pinned there.
                val adjustedHeight = (constraints.maxHeight * 0.99f)
                    .toInt()
                    .coerceIn(constraints.minWidth, constraints.maxWidth)
                constraints.copy(
                    minWidth = adjustedHeight,
                    maxWidth = adjustedHeight,
                )
            } else if (constraints.hasBoundedHeight) {
                // A zero minimum height has nothing to scale, so the existing minWidth is kept.
                // For example, minHeight 0 with minWidth 120 stays at 120.
                val adjustedMinHeight = if (constraints.minHeight > 0) {
                    (constraints.minHeight * 0.99f).toInt()
                } else {
                    constraints.minWidth
                }.coerceIn(constraints.minWidth, constraints.maxWidth)
                // An infinite maximum height cannot be scaled, so maxWidth is kept. For example, a
                // finite maxHeight of 600 gives 594, which is then clamped into the width bounds.
                val adjustedMaxHeight = if (constraints.maxHeight != Int.MAX_VALUE) {
                    (constraints.maxHeight * 0.99f).toInt()
                } else {
                    constraints.maxWidth
                }.coerceIn(constraints.minWidth, constraints.maxWidth)
                constraints.copy(
                    minWidth = adjustedMinHeight,
                    maxWidth = adjustedMaxHeight,
                )
            } else {
                // With an unbounded height there is no height to derive a width from, so the
                // constraints pass through unchanged.
                constraints
            }
        },
        content = ComposableSingletonsDanmakuSettingsPanelKt.panelContent,
    )
}
