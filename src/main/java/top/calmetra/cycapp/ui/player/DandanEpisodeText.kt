/*
 * Renders one dandanplay episode from a search result as a Text inside a Row, showing its episode
 * title in the theme's text color.
 */
package top.calmetra.cycapp.ui.player

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import welrizo.api.dandanplay.v2.model.SearchEpisodesResponse
import theme.ThemeColors

/**
 * dandanplay 单集标题。
 */
internal class DandanEpisodeText(
    private val episode: SearchEpisodesResponse.Anime.Episode2,
    private val colorScheme: ThemeColors,
) {
    /**
     * Content is a RowScope extension, so callers can only invoke it within a Row.
     */
    @Composable
    fun RowScope.Content() {
        Text(
            text = episode.episodeTitle,
            color = colorScheme.textColor,
        )
    }
}
