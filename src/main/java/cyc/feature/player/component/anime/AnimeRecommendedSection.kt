/*
 * Renders a heading and a horizontally scrolling row of recommended videos. Each video is a
 * fixed-width column of cover and one-line name, and a tap reports that video to onVideoClick.
 */
package cyc.feature.player.component.anime

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.anime.AnimeCoverImage
import app.core.ui.util.clickableFade
import app.data.domain.VideoDetail
import cyc.core.ui.LocalColorScheme
import cyc.core.ui.TypographyHolder
import cyc.core.ui.component.Text

/** The videos recommended with the playing one (video/prefer), as covers in a row; a tap opens one. */
@Composable
fun AnimeRecommendedSection(
    videos: List<VideoDetail>,
    onVideoClick: (VideoDetail) -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = LocalColorScheme.current
    Column(modifier = modifier.fillMaxWidth().padding(top = 20.dp, bottom = 24.dp)) {
        // The heading text is written in the code rather than read from string resources.
        Text(
            text = "相关推荐",
            modifier = Modifier.padding(horizontal = 20.dp).padding(bottom = 12.dp),
            color = colors.textPrimary,
            style = TypographyHolder.typography.bodyMedium,
        )
        // horizontalScroll comes before padding, so the 20dp side padding lies inside the scrolled
        // content and moves with the items.
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Every video is composed at once in a plain Row rather than lazily, and an empty list
            // leaves only the heading.
            for (video in videos) {
                // The fixed 104dp width gives every item the same width. The click modifier covers
                // both the cover and the name.
                Column(
                    modifier = Modifier.width(104.dp).clickableFade(onClick = { onVideoClick(video) }),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    AnimeCoverImage(model = video.coverUrl, videoTitle = video.name)
                    // A long name is cut to one line with an ellipsis, so every item's name takes
                    // a single line.
                    Text(
                        text = video.name,
                        color = colors.textPrimary,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        style = TypographyHolder.typography.bodySmall,
                    )
                }
            }
        }
    }
}
