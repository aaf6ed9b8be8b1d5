/*
 * Shows a floating panel that lists the play sources of the current detail, marks the one matching
 * the player's current source and switches to a tapped source. PlaySourceSelectionPanel takes its
 * visibility and dismissal from PlayerControlsStore and reads detailState and sourceState from its
 * playerStore. It passes the list and the selection to PlaySourceList, which scrolls to the
 * selection and draws each entry with PlaySourceListItem. A tap travels back up through
 * onSourceSelected, where a coroutine hides the panel and then asks the store to switch sources.
 * Selection is matched by sourceCode throughout.
 */
package app.feature.player.component.video

import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import cyc.core.ui.LocalColorScheme
import cyc.core.ui.ShapeTokensHolder
import cyc.core.ui.TypographyHolder
import cyc.core.ui.component.Text
import cyc.core.ui.modifier.constrainedSize
import cyc.core.ui.modifier.padding
import cyc.core.ui.retained.rememberRetainedCoroutineScope
import app.data.domain.PlaySource
import dev.chrisbanes.haze.HazeState
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import app.state.dataOrNull

private val selectedColor = Color(0xEBFFFFFF)

@Composable
private fun PlaySourceList(
    list: List<PlaySource>,
    selectedSource: PlaySource?,
    onSourceSelected: (PlaySource) -> Unit
) {
    val state = rememberLazyListState()

    val key = selectedSource?.sourceCode
    // If no entry matches, index is -1 and the scroll effect below skips its work.
    val index = list.indexOfFirst { it.sourceCode == key }
    // Scroll so that the item above the selected source stays visible.
    LaunchedEffect(index) {
        // The effect is keyed on index, so it runs again only when the selection's position
        // changes. For example, index 5 scrolls to item 4 and index 0 stays at item 0.
        if (index >= 0) state.scrollToItem(maxOf(index - 1, 0), scrollOffset = -30)
    }

    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(top = 2.dp),
        state = state,
        contentPadding = PaddingValues(bottom = 18.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        items(list) { item ->
            val isSelected = item.sourceCode == selectedSource?.sourceCode
            PlaySourceListItem(
                source = item,
                selected = isSelected,
                onClick = { onSourceSelected(item) }
            )
        }
    }
}

@Composable
private fun PlaySourceListItem(
    source: PlaySource,
    selected: Boolean,
    onClick: () -> Unit
) {
    val colors = LocalColorScheme.current
    val shape = ShapeTokensHolder.shapeTokens.radius14
    // The shape clip comes before both backgrounds and before clickable, so the fill, the tap
    // indication and the borders all stay inside the rounded shape.
    var modifier = Modifier
        .height(50.dp)
        .fillMaxWidth()
        .clip(shape)
        .background(if (selected) colors.primary.copy(alpha = 0.2f) else Color(0x14FFFFFF))
    // The selected state adds a second background layer over the tinted one and two borders of the
    // same width and shape.
    if (selected) {
        modifier = modifier
            .background(Color(0x2EFFFFFF))
            .border(1.7.dp, Color(0x4DFFFFFF), shape)
            .border(1.7.dp, colors.primary, shape)
    }
    // Padding comes after clickable, so the whole row, including its side padding, responds to
    // taps.
    Row(
        modifier = modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = OverlayStyles.indicationFactory,
                onClick = onClick
            )
            .padding(horizontal = 18.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            source.name,
            modifier = Modifier.basicMarquee().weight(1f),
            color = if (selected) selectedColor else Color(0x9AFFFFFF),
            style = TypographyHolder.typography.overlineMedium
        )
        Text(
            text = "${source.episodeCount} 集",
            color = if (selected) Color(0x9AFFFFFF) else Color(0x5CFFFFFF),
            style = TypographyHolder.typography.microLarge
        )
    }
}

@Composable
fun PlaySourceSelectionPanel(controlsStore: PlayerControlsStore, hazeState: HazeState) {
    PlayerFloatingPanel(
        visible = { controlsStore.isPlaySourceSelectionVisible },
        onDismiss = { controlsStore.hidePlaySourceSelection() },
        hazeState = hazeState,
        modifier = Modifier
            .fillMaxHeight(0.78f)
            .constrainedSize { constraints ->
                // Width follows 86% of the height, clamped to the incoming width bounds.
                when {
                    constraints.hasFixedHeight -> {
                        // For a fixed height of 1000 px, the width becomes 860. With a maxWidth of
                        // 700 it is clamped to 700.
                        val width = (constraints.maxHeight * 0.86f).roundToInt()
                            .coerceIn(constraints.minWidth, constraints.maxWidth)
                        constraints.copy(minWidth = width, maxWidth = width)
                    }
                    // For a height bounded between 0 and 1000, the minimum width is kept and the
                    // maximum width becomes 860. When the height is unbounded, the constraints
                    // pass through unchanged.
                    constraints.hasBoundedHeight -> {
                        val newMinWidth = if (constraints.minHeight > 0) (constraints.minHeight * 0.86f).roundToInt() else constraints.minWidth
                        val newMaxWidth = if (constraints.maxHeight != Constraints.Infinity) (constraints.maxHeight * 0.86f).roundToInt() else constraints.maxWidth
                        constraints.copy(
                            minWidth = newMinWidth.coerceIn(constraints.minWidth, constraints.maxWidth),
                            maxWidth = newMaxWidth.coerceIn(constraints.minWidth, constraints.maxWidth)
                        )
                    }
                    else -> constraints
                }
            }
    ) {
        val store = controlsStore.playerStore
        val detail = store.detailState.dataOrNull()
        // Until detail data is available, the list is empty.
        val playSources = detail?.playSources ?: emptyList()
        val selectedSource = store.sourceState.dataOrNull()
        val scope = rememberRetainedCoroutineScope()

        Column(
            modifier = Modifier.fillMaxSize().padding(18.dp, 0.dp, 0.dp, 18.dp, 0.dp, 0.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "播放源",
                modifier = Modifier.fillMaxWidth(),
                color = selectedColor,
                style = TypographyHolder.typography.bodyMedium
            )
            // The list's selection comes from sourceState, not from the list itself. It is
            // highlighted only once the store reports the new source.
            PlaySourceList(
                list = playSources,
                selectedSource = selectedSource,
                onSourceSelected = { source ->
                    scope.launch {
                        // The detail is read again when the tap happens, not from the value
                        // captured at composition. If there is no data, nothing happens and the
                        // panel stays open.
                        val id = store.detailState.dataOrNull()?.id ?: return@launch
                        // The panel is hidden before the switch is called, so it closes without
                        // waiting for the switch to finish.
                        controlsStore.hidePlaySourceSelection()
                        store.switchPlaySource(id, source)
                    }
                }
            )
        }
    }
}
