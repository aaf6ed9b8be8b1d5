/*
 * Shows a list of episode labels as a two-column lazy grid in which one index can be highlighted,
 * and reports taps through onSelect with the index and its label. EpisodeSelectionGrid owns the
 * scroll state and picks each cell's colors by comparing the cell's index with selectedIndex.
 * EpisodeItem draws one cell and adds a background or border only when that color is specified.
 * When selectedIndex changes, the grid scrolls to the first item of the row holding it, unless
 * isAscending has also changed since the effect last ran.
 */
package cyc.feature.player.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import composestate.mutableBooleanStateOf
import cyc.core.ui.ShapeTokensHolder
import cyc.core.ui.TypographyHolder
import cyc.core.ui.component.AppText
import app.core.ui.util.clickableRipple

@Composable
fun EpisodeSelectionGrid(
    episodes: List<String>,
    modifier: Modifier = Modifier,
    selectedIndex: Int = -1,
    isAscending: Boolean = true,
    onSelect: (Int, String) -> Unit = { _, _ -> },
    style: TextStyle? = null,
    unselectedTextColor: Color = Color.Unspecified,
    unselectedBorderColor: Color = Color.Unspecified,
    unselectedBackgroundColor: Color = Color.Unspecified,
    selectedTextColor: Color = Color.Unspecified,
    selectedBorderColor: Color = Color.Unspecified,
    selectedBackgroundColor: Color = Color.Unspecified,
    contentPadding: PaddingValues = PaddingValues(20.dp)
) {
    val gridState = rememberLazyGridState()
    // Holds the isAscending value seen on the previous effect run. It is read and updated only
    // inside the effect, so a change of sort order alone starts nothing until selectedIndex
    // changes.
    var lastAscending by remember { mutableBooleanStateOf(isAscending) }
    LaunchedEffect(selectedIndex) {
        // Only scroll to the selection when the sort order itself did not just flip.
        val ascendingChanged = lastAscending != isAscending
        lastAscending = isAscending
        // The default -1 and any index past the end fail the indices check, so an empty list or no
        // selection never scrolls.
        if (!ascendingChanged && selectedIndex in episodes.indices) {
            // With two columns, selectedIndex 5 gives row 2, so the grid scrolls to item 4 and
            // shows that row with its left cell first.
            val row = selectedIndex / 2
            gridState.scrollToItem(row * 2)
        }
    }
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = modifier,
        state = gridState,
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        itemsIndexed(episodes) { index, ep ->
            val isSelected = index == selectedIndex
            EpisodeItem(
                text = ep,
                onClick = { onSelect(index, ep) },
                style = style ?: TypographyHolder.typography.bodyMedium,
                textColor = if (isSelected) selectedTextColor else unselectedTextColor,
                borderColor = if (isSelected) selectedBorderColor else unselectedBorderColor,
                backgroundColor = if (isSelected) selectedBackgroundColor else unselectedBackgroundColor
            )
        }
        // A 48dp spacer spans both columns after the last row, leaving empty room below the final
        // episodes.
        item(span = { GridItemSpan(2) }) { Spacer(Modifier.height(48.dp)) }
    }
}

@Composable
private fun EpisodeItem(
    text: String,
    onClick: () -> Unit,
    style: TextStyle,
    textColor: Color,
    borderColor: Color,
    backgroundColor: Color
) {
    val itemShape = ShapeTokensHolder.shapeTokens.radius12
    // Clipping comes first so that the background and everything drawn inside the cell follow the
    // rounded shape.
    var itemModifier = Modifier.height(62.dp).clip(itemShape)
    // Color.Unspecified defaults skip the background and the border entirely, so a cell with
    // default colors draws neither.
    if (backgroundColor.isSpecified) {
        itemModifier = itemModifier.background(backgroundColor, itemShape)
    }
    Box(
        modifier = (if (borderColor.isSpecified) itemModifier.border(1.5.dp, borderColor, itemShape) else itemModifier)
            .clickableRipple(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        AppText(
            text = text,
            modifier = Modifier.padding(horizontal = 12.dp),
            color = textColor,
            textAlign = TextAlign.Center,
            style = style
        )
    }
}
