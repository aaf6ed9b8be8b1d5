/*
 * Builds the row for one episode in a lazy list. A shared mutable state decides which row is
 * highlighted, and the click action writes to that same state. Tapping a row therefore stores its
 * episode id, which recomposes the highlight, then reports the episode and dismisses.
 */
package cyc.feature.player.component

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import cyc.core.ui.ThemeColors
import app.data.domain.DanDanPlayEpisode

class EpisodeIndexedItemsContent(
    private val list: List<DanDanPlayEpisode>,
    private val selectedAnimeState: MutableState<Int?>,
    private val onEpisodeSelected: (DanDanPlayEpisode) -> Unit,
    private val onDismiss: () -> Unit,
    private val colors: ThemeColors,
) {
    @Composable
    fun indexedItemContent(scope: LazyItemScope, index: Int) {
        val episode = list[index]
        // The state is compared with episodeId, so despite its name it holds an episode id; a null
        // value highlights no row.
        val isSelected = selectedAnimeState.value == episode.episodeId

        // The state is part of the remember key because the handler writes to it, so a new state
        // object yields a new handler.
        val handleClick = remember(selectedAnimeState, episode, onEpisodeSelected, onDismiss) {
            EpisodeItemClickHandler(episode, onEpisodeSelected, onDismiss, selectedAnimeState)
        }

        EpisodeSelectionItem(
            episode = episode,
            isSelected = isSelected,
            onClick = handleClick,
            colors = colors,
        )
    }
}
