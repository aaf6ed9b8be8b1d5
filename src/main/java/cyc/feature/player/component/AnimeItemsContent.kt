/*
 * Builds the row for one anime in a lazy list, with a cached click action that reports the anime
 * and then dismisses. Whether the row is highlighted is read from a shared state that holds an
 * anime id or null. This class only reads that state and never writes it.
 */
package cyc.feature.player.component

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import cyc.core.ui.ThemeColors
import app.data.domain.DanDanPlayAnime

class AnimeItemsContent(
    private val list: List<DanDanPlayAnime>,
    private val onAnimeSelected: (DanDanPlayAnime) -> Unit,
    private val onDismiss: () -> Unit,
    private val colors: ThemeColors,
    private val selectedState: MutableState<Int?>,
) {
    @Composable
    fun itemContent(scope: LazyItemScope, index: Int) {
        // The index must be in range for the list, or this throws.
        val anime = list[index]
        // The row is highlighted only when the id in the state equals this anime's animeId, so a
        // null state highlights no row.
        val isSelected = selectedState.value == anime.animeId

        // 缓存点击处理器
        val handleClick = remember(onAnimeSelected, anime, onDismiss) {
            AnimeItemClickHandler(onAnimeSelected, anime, onDismiss)
        }

        // The cached handler is passed as the click action, and it runs the selection callback
        // before the dismiss callback.
        AnimeSelectionItem(
            anime = anime,
            isSelected = isSelected,
            onClick = handleClick,
            colors = colors,
        )
    }
}
