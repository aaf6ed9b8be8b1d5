/*
 * Builds the episode picker over fullscreen video. A floating panel holds a header with a sort
 * toggle and a grid of episode names taken from the player store's episode state. A local
 * ascending flag flips the list, and one mapping function converts grid positions to episode
 * indices. That mapping is used both to highlight the current episode and to play a picked one.
 */
package app.feature.player.component.video

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.state.dataOrNull
import cyc.core.ui.LocalColorScheme
import cyc.core.ui.TypographyHolder
import cyc.core.ui.component.IconButton
import cyc.core.ui.component.Text
import cyc.feature.player.component.EpisodeSelectionGrid
import dev.chrisbanes.haze.HazeState

/**
 * The fullscreen episode list: the current source's episodes in a grid, in either order; a pick
 * closes the panel and plays that episode.
 */
@Composable
internal fun EpisodeSelectionPanel(controlsStore: PlayerControlsStore, hazeState: HazeState) {
    PlayerFloatingPanel(
        visible = { controlsStore.isEpisodeSelectionVisible },
        onDismiss = controlsStore::hideEpisodeSelection,
        hazeState = hazeState,
        modifier = Modifier.fillMaxHeight(0.78f).aspectRatio(0.86f),
    ) {
        val playerStore = controlsStore.playerStore
        // If the episode state holds no data, the grid shows nothing.
        val names = playerStore.episodesState.dataOrNull()?.map { it.name } ?: emptyList()
        // The sort order is kept only in this panel's composition and starts ascending.
        var ascending by remember { mutableStateOf(true) }
        // Grid positions run backwards when descending; each maps back to its episode index.
        fun episodeAt(position: Int) = if (ascending) position else names.lastIndex - position
        // The primary colour is used both for the selected border and, at 20% alpha, for the
        // selected background.
        val primary = LocalColorScheme.current.primary
        Column(
            modifier = Modifier.fillMaxSize().padding(start = 18.dp, top = 18.dp, end = 18.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = "选集",
                    modifier = Modifier.weight(1f),
                    color = Color(0xEBFFFFFF),
                    style = TypographyHolder.typography.titleSmall,
                )
                // Flipping the flag recomposes the grid with the reversed list and the remapped
                // selection.
                IconButton(size = 28.dp, onClick = { ascending = !ascending }, content = EpisodeSelectionPanelSingletons.iconLambda)
            }
            // With five episodes shown descending, the grid lists E5 to E1. If episodeIndex is 1,
            // position 4 − 1 = 3 is highlighted, which is E2. Tapping position 0 hides the panel
            // and then selects index 4, which is E5. The onSelect callback ignores its second
            // argument.
            EpisodeSelectionGrid(
                episodes = if (ascending) names else names.asReversed(),
                modifier = Modifier.weight(1f),
                selectedIndex = episodeAt(playerStore.episodeIndex),
                isAscending = ascending,
                onSelect = { position, _ ->
                    controlsStore.hideEpisodeSelection()
                    playerStore.selectEpisode(episodeAt(position))
                },
                unselectedTextColor = Color(0x9AFFFFFF),
                unselectedBackgroundColor = Color(0x14FFFFFF),
                selectedTextColor = Color(0xEBFFFFFF),
                selectedBorderColor = primary,
                selectedBackgroundColor = primary.copy(alpha = 0.2f),
                contentPadding = PaddingValues(bottom = 18.dp),
            )
        }
    }
}
