/*
 * Renders the player's episode picker: a header row with a fixed label and a tappable status text
 * that opens the full episode list, placed above a horizontally scrolling strip of episode cards.
 * AnimeEpisodeSection reads the theme colors once and passes them to both the header and the
 * strip, so the two share one scheme. Selection is not held here. The caller owns selectedIndex
 * and receives taps through onEpisodeSelect, and the strip animates card colors and scrolls to the
 * new index whenever it changes.
 */
package cyc.feature.player.component.anime

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import cyc.core.ui.ComponentTokenHolder
import cyc.core.ui.LocalColorScheme
import cyc.core.ui.ShapeTokensHolder
import cyc.core.ui.ThemeColors
import cyc.core.ui.TypographyHolder
import cyc.core.ui.component.AppText
import cyc.core.ui.component.IconFromVector
import cyc.core.ui.component.TextSingleLine
import app.core.ui.util.clickableFade
import app.data.domain.Episode
import app.data.domain.PlaySource

import app.resources.vectors.getChevronRight14

@Composable
fun AnimeEpisodeSection(
    episodes: List<Episode>,
    selectedIndex: Int,
    source: PlaySource?,
    statusText: String,
    onEpisodeSelect: (Int) -> Unit,
    onShowAllEpisodes: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = LocalColorScheme.current

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The header's 20dp horizontal padding matches the list's 20dp contentPadding, so the
        // label lines up with the first card's left edge.
        EpisodeSectionHeader(
            statusText = statusText,
            onShowAllEpisodes = onShowAllEpisodes,
            colors = colors,
            modifier = Modifier.padding(horizontal = 20.dp),
        )
        EpisodeList(
            episodes = episodes,
            currentIndex = selectedIndex,
            onEpisodeSelect = onEpisodeSelect,
            colors = colors,
        )
    }
}

@Composable
private fun EpisodeSectionHeader(
    statusText: String,
    onShowAllEpisodes: () -> Unit,
    colors: ThemeColors,
    modifier: Modifier = Modifier,
) {
    val typography = TypographyHolder.typography
    val chevron = ComponentTokenHolder.componentTokens.secondary.getChevronRight14

    // SpaceBetween pushes the label to the left edge and the status group to the right edge,
    // whatever the length of statusText.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AppText(
            text = "\u9009\u96C6",
            modifier = Modifier.padding(end = 16.dp),
            color = colors.titleColor,
            style = typography.bodyMedium,
        )
        // Only this inner row is clickable, so tapping the fixed label does not call
        // onShowAllEpisodes.
        Row(
            modifier = Modifier.clickableFade(
                onClick = onShowAllEpisodes,
            ),
            horizontalArrangement = Arrangement.spacedBy(3.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AppText(
                text = statusText,
                color = colors.textSecondary,
                style = typography.bodyXSmall,
            )
            // The tint halves the secondary color's alpha. For example, alpha 0.8 becomes 0.4,
            // which draws the chevron fainter than the status text beside it.
            IconFromVector(
                imageVector = chevron,
                modifier = Modifier.size(14.dp),
                tint = colors.textSecondary.copy(alpha = colors.textSecondary.alpha * 1F / 2F),
            )
        }
    }
}

@Composable
private fun EpisodeList(
    episodes: List<Episode>,
    currentIndex: Int,
    onEpisodeSelect: (Int) -> Unit,
    colors: ThemeColors,
) {
    val listState = rememberLazyListState()
    // Scroll the current episode into view whenever it changes.
    LaunchedEffect(currentIndex) {
        // The effect is keyed only on currentIndex and also runs on first composition. An index of
        // -1, or any index while episodes is empty, falls outside indices and is skipped.
        // Replacing the list while the index stays the same does not scroll again.
        if (currentIndex in episodes.indices) {
            listState.animateScrollToItem(currentIndex)
        }
    }
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        state = listState,
        contentPadding = PaddingValues(horizontal = 20.dp),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        // Each key joins the position and the name, such as "3:name". Two episodes with the same
        // name therefore still get distinct keys, but renaming an episode changes its key.
        items(
            count = episodes.size,
            key = { "$it:${episodes[it].name}" },
        ) { index ->
            val episode = episodes[index]
            EpisodeItem(
                episode = episode,
                selected = index == currentIndex,
                onClick = { onEpisodeSelect(index) },
                colors = colors,
            )
        }
    }
}

@Composable
private fun EpisodeItem(
    episode: Episode,
    selected: Boolean,
    onClick: () -> Unit,
    colors: ThemeColors,
) {
    // The background fades over 180ms with no delay. Border and text colors start 20ms later, so a
    // full selection change settles after 200ms.
    val backgroundColor by animateColorAsState(
        targetValue = if (selected) colors.primary else Color.Transparent,
        animationSpec = tween(180),
    )
    val borderColor by animateColorAsState(
        targetValue = if (selected) colors.primary else colors.outline,
        animationSpec = tween(180, delayMillis = 20),
    )
    val textColor by animateColorAsState(
        targetValue = if (selected) colors.onPrimary else colors.onSurface,
        animationSpec = tween(180, delayMillis = 20),
    )
    val labelStyle = TypographyHolder.typography.labelMedium
    // Modifier order matters here. Background and border fill the whole 130x56dp card, and the
    // click target covers the full card. Padding comes last, which leaves a 98x24dp area for the
    // text.
    Box(
        modifier = Modifier
            .size(width = 130.dp, height = 56.dp)
            .background(
                color = backgroundColor,
                shape = ShapeTokensHolder.shapeTokens.radius14,
            )
            .border(
                width = 1.5.dp,
                color = borderColor,
                shape = ShapeTokensHolder.shapeTokens.radius14,
            )
            .clickableFade(
                onClick = onClick,
            )
            .padding(16.dp),
        contentAlignment = Alignment.Center,
    ) {
        // basicMarquee scrolls the single line of text when an episode name is wider than the 98dp
        // content area.
        TextSingleLine(
            text = episode.name,
            modifier = Modifier.basicMarquee(),
            color = textColor,
            style = labelStyle,
        )
    }
}
