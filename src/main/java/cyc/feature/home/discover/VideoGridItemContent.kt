/*
 * Renders one grid cell by looking up the video at the item index and showing it as a card whose
 * click opens that video's player.
 */
package cyc.feature.home.discover

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.anime.AnimeCard
import cyc.core.ui.ThemeColors
import cyc.core.ui.navigation.BackStackNavigator
import app.data.domain.VideoDetail

class VideoGridItemContent(
    private val items: List<VideoDetail>,
    private val navigator: BackStackNavigator,
    private val colors: ThemeColors
) {
    @Composable
    fun invoke(scope: LazyGridItemScope, index: Int) {
        val detail = items[index]
        // Keyed on navigator and detail, so a cell that now shows another video gets a fresh
        // handler.
        val onClick = remember(navigator, detail) { VideoClick(navigator, detail) }
        AnimeCard(detail.name, detail.coverUrl, detail.remarks, onClick, colors)
    }
}
