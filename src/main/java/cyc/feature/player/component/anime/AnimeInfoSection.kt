/*
 * Renders the header block of a video detail screen. It shows a title row with a button that hands
 * control back through onShowFullDescription, up to four category tags separated by thin dividers,
 * and an optional summary of up to three lines. AnimeInfoSection derives the tag list and summary
 * from VideoDetail and delegates to two private composables, passing the same ThemeColors down so
 * every part uses one palette. No state is held, so the output depends only on the arguments.
 */
package cyc.feature.player.component.anime

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.data.domain.VideoDetail
import cyc.core.ui.LocalColorScheme
import cyc.core.ui.ShapeTokensHolder
import cyc.core.ui.ThemeColors
import cyc.core.ui.TypographyHolder
import cyc.core.ui.component.AppText
import cyc.core.ui.component.TextMoreButton
import cyc.core.ui.modifier.padding

/**
 * colors defaults to LocalColorScheme at the call site, so a caller can override the palette for
 * the whole section in one place.
 */
@Composable
fun AnimeInfoSection(
    detail: VideoDetail,
    onShowFullDescription: () -> Unit,
    modifier: Modifier = Modifier,
    colors: ThemeColors = LocalColorScheme.current,
) {
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, top = 4.dp, bottom = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        AnimeInfoTitleBar(
            title = detail.name,
            onShowFullDescription = onShowFullDescription,
            colors = colors,
        )

        // Only the first four categories are shown, so six categories yield four tags; an empty
        // list skips the tag row entirely.
        val tags = detail.categories.take(4)
        if (tags.isNotEmpty()) {
            AnimeMetadataTags(tags = tags, colors = colors)
        }

        // Null, empty or whitespace-only descriptions become null, so no blank padded text block
        // is laid out.
        val summary = detail.description?.takeIf { it.isNotBlank() }
        if (summary != null) {
            // Longer text is cut after three lines with an ellipsis.
            AppText(
                text = summary,
                maxLines = 3,
                overflow = TextOverflow.Ellipsis,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(vertical = 8.dp),
                style = TypographyHolder.typography.bodySmall,
                color = colors.textSecondary,
            )
        }
    }
}

@Composable
private fun AnimeInfoTitleBar(
    title: String,
    onShowFullDescription: () -> Unit,
    colors: ThemeColors,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the title whatever width the button leaves, so a long title is
        // ellipsized on one line instead of pushing the button out of the row.
        AppText(
            text = title,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.weight(1f),
            style = TypographyHolder.typography.titleMedium,
            color = colors.titleColor,
        )
        // The tap is passed straight to onShowFullDescription; the title bar keeps no state of its
        // own.
        TextMoreButton(
            text = "简介",
            onClick = onShowFullDescription,
            color = colors.textSecondary,
        )
    }
}

@Composable
private fun AnimeMetadataTags(
    tags: List<String>,
    colors: ThemeColors,
) {
    // The fixed 22dp height keeps the row the same height whatever the text size of the tags.
    Row(
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.height(22.dp),
    ) {
        tags.forEachIndexed { index, tag ->
            AppText(
                tag,
                style = TypographyHolder.typography.captionMedium,
                color = colors.textSecondary,
            )
            // Dividers go only between tags and never after the last, so three tags give two
            // dividers.
            if (index != tags.lastIndex) {
                // A 1 by 10 dp bar, clipped to the pill shape and filled with the divider colour.
                Box(
                    modifier =
                        Modifier
                            .size(width = 1.dp, height = 10.dp)
                            .clip(ShapeTokensHolder.shapeTokens.pillShape)
                            .background(colors.divider),
                )
            }
        }
    }
}
