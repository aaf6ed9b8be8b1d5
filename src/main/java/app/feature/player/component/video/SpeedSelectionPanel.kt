/*
 * Shows a floating panel where the user picks a playback speed from a fixed list, and applies the
 * choice. SpeedSelectionPanel reads the player's current speed and hands it to SpeedList.
 * SpeedList uses isSelected to highlight and scroll to the matching entry, and draws each option
 * with SpeedListItem. A tap flows back through onSelect: the player speed is set, the value is
 * saved to the video data store in the background, and the panel is hidden. Whether the panel is
 * visible is held by PlayerControlsStore, which this code reads and clears.
 */
package app.feature.player.component.video

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

import cyc.core.foundation.concurrent.AppDispatchers
import cyc.core.ui.LocalColorScheme
import cyc.core.ui.ShapeTokensHolder
import cyc.core.ui.TypographyHolder
import cyc.core.ui.component.Text
import cyc.core.ui.modifier.constrainedSize
import cyc.core.ui.modifier.padding as edgePadding
import cyc.core.ui.retained.rememberRetainedCoroutineScope
import cyc.data.DataStores

import dev.chrisbanes.haze.HazeState

import kotlin.math.abs
import kotlin.math.roundToInt

import kotlinx.coroutines.launch

/**
 * Listed from fastest to slowest. mapOf keeps insertion order, so an index found over these keys
 * in SpeedList equals the item index in speedEntries. Labels are displayed exactly as written.
 */
private val speedOptions = mapOf(
    3f to "3.0x",
    2f to "2.0x",
    1.75f to "1.75x",
    1.5f to "1.5x",
    1.25f to "1.25x",
    1f to "1.0x",
    0.75f to "0.75x",
    0.5f to "0.5x",
    0.25f to "0.25x",
)

/**
 * Built once as a list so LazyColumn can take the entries by position.
 */
private val speedEntries = speedOptions.entries.toList()

private val PrimaryTextColor = Color(0xEBFFFFFF)

@Composable
internal fun SpeedSelectionPanel(controlsStore: PlayerControlsStore, hazeState: HazeState) {
    PlayerFloatingPanel(
        visible = { controlsStore.isSpeedSelectionVisible },
        onDismiss = { controlsStore.hideSpeedSelection() },
        hazeState = hazeState,
        modifier = Modifier
            .fillMaxHeight(0.78f)
            // Panel width follows 79.8% of its height, clamped to the incoming width bounds.
            .constrainedSize { c ->
                when {
                    // A fixed height means the minimum and maximum heights are equal. For example,
                    // a 1000 px height gives a 798 px width, which is then pinned inside the
                    // incoming width range so the panel never exceeds it.
                    c.hasFixedHeight -> {
                        val target = (c.maxHeight * 0.798f)
                            .roundToInt()
                            .coerceIn(c.minWidth, c.maxWidth)
                        c.copy(minWidth = target, maxWidth = target)
                    }
                    // Here the height is bounded but not fixed. Unbounded heights fall to the last
                    // branch, which passes the constraints through unchanged.
                    c.hasBoundedHeight -> {
                        // Only a positive minimum height produces a derived minimum width;
                        // otherwise the incoming minimum width is kept.
                        val min = if (c.minHeight > 0) (c.minHeight * 0.798f).roundToInt() else c.minWidth
                        val max = if (c.maxHeight != Constraints.Infinity) (c.maxHeight * 0.798f).roundToInt() else c.maxWidth
                        c.copy(
                            minWidth = min.coerceIn(c.minWidth, c.maxWidth),
                            maxWidth = max.coerceIn(c.minWidth, c.maxWidth),
                        )
                    }
                    else -> c
                }
            },
        content = {
            val playerStore = controlsStore.playerStore
            val speed = playerStore.player.playbackSpeed.floatValue
            val scope = rememberRetainedCoroutineScope()
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .edgePadding(start = 18.dp, bottom = 18.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = "倍速",
                    modifier = Modifier.fillMaxWidth(),
                    color = PrimaryTextColor,
                    style = TypographyHolder.typography.titleSmall,
                )

                // The speed is read from the player's float state in this content, so a change
                // recomposes the list with the new highlight. The handler sets the player speed
                // first, launches the save without waiting for it, then hides the panel, so
                // closing never waits on the write.
                SpeedList(
                    currentSpeed = speed,
                    onSelect = { newSpeed ->
                        playerStore.player.setSpeed(newSpeed)
                        scope.launch(AppDispatchers.io) {
                            // Runs on the io dispatcher so the data store write stays off the main
                            // thread.
                            DataStores.videoStore.setPlaybackSpeed(newSpeed)
                        }
                        controlsStore.hideSpeedSelection()
                    },
                )
            }
        },
    )
}

@Composable
private fun SpeedList(
    currentSpeed: Float,
    onSelect: (Float) -> Unit,
) {
    // This is -1 when the current speed matches no option within 0.01, for example 1.1x. In that
    // case nothing is highlighted and no scroll happens.
    val selectedIndex = speedOptions.keys.indexOfFirst { isSelected(it, currentSpeed) }
    val listState = rememberLazyListState()
    // Keyed on the index, so it scrolls again only when the selection changes. With 1.0x at index
    // 5 it scrolls to index 4 (1.25x) at a -30 px offset; with 3.0x at index 0 the target stays at
    // 0.
    LaunchedEffect(selectedIndex) {
        // Keep the option above the selected one in view.
        if (selectedIndex >= 0) listState.scrollToItem((selectedIndex - 1).coerceAtLeast(0), -30)
    }

    LazyColumn(
        state = listState,
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 2.dp),
        contentPadding = PaddingValues(bottom = 18.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // Each map entry is destructured into its float key and label; the click passes the float
        // key back to onSelect.
        items(speedEntries) { (value, label) ->
            val selected = isSelected(value, currentSpeed)
            SpeedListItem(
                label = label,
                selected = selected,
                onClick = { onSelect(value) },
            )
        }
    }
}

@Composable
private fun SpeedListItem(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    val colorScheme = LocalColorScheme.current
    val shape = ShapeTokensHolder.shapeTokens.radius14
    // The clip comes before the backgrounds and clickable, so the fills and the press indication
    // stay inside the rounded shape.
    Box(
        modifier = Modifier
            .height(50.dp)
            .fillMaxWidth()
            .clip(shape)
            .background(
                color = if (selected) {
                    colorScheme.primary.copy(alpha = 0.2f)
                } else {
                    Color(0x14FFFFFF)
                },
            )
            .then(
                if (selected) {
                    // Selected layers stack in modifier order: a second translucent fill over the
                    // primary tint, then two borders of the same width and shape, with the later
                    // one drawn over the earlier.
                    Modifier
                        .background(Color(0x2EFFFFFF))
                        .border(1.7.dp, Color(0x4DFFFFFF), shape)
                        .border(1.7.dp, colorScheme.primary, shape)
                } else {
                    Modifier
                },
            )
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = OverlayStyles.indicationFactory,
                onClick = onClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = label,
            modifier = Modifier.fillMaxWidth(),
            color = if (selected) PrimaryTextColor else Color(0x99FFFFFF),
            style = TypographyHolder.typography.labelLarge.copy(textAlign = TextAlign.Center),
        )
    }
}

/**
 * The 0.01 tolerance absorbs float rounding. A speed of 1.2499 still matches 1.25, while 1.2
 * matches nothing.
 */
private fun isSelected(value: Float, current: Float): Boolean = abs(value - current) < 0.01f
