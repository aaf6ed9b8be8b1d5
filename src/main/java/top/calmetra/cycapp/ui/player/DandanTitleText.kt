/*
 * Renders a dandanplay anime search result's title as a Text inside a Row, in the theme's text
 * color, as the label of a title button.
 */
package top.calmetra.cycapp.ui.player

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import welrizo.api.dandanplay.v2.model.SearchEpisodesResponse
import theme.ThemeColors

/**
 * 番剧标题按钮文本。
 */
internal class DandanTitleText(
    private val anime: SearchEpisodesResponse.Anime,
    private val colorScheme: ThemeColors,
) {
    @Composable
    fun RowScope.Content() {
        // Content is a RowScope extension, so it only composes within a Row.
        Text(
            text = anime.animeTitle,
            color = colorScheme.textColor,
        )
    }
}
