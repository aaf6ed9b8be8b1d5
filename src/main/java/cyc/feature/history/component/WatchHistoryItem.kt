/*
 * Renders one watch-history entry as a fixed-height row with an optional selection checkbox, a
 * cover thumbnail showing the watched duration in its bottom-right corner, and a text column for
 * title, remarks, episode number and time since last play. The selectionMode flag decides what a
 * tap on the row does: it either opens the entry or toggles its checkbox. The private
 * formatDuration helper turns the PlayHistory watched duration into the clock-style text on the
 * cover badge.
 */
package cyc.feature.history.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.anime.AnimeCoverImage
import cyc.core.foundation.extensions.formatRelativeTime
import cyc.core.ui.AppIcons
import cyc.core.ui.ShapeTokensHolder
import cyc.core.ui.ThemeColors
import cyc.core.ui.TypographyHolder
import cyc.core.ui.component.ColumnGap
import cyc.core.ui.component.ColumnGapStretch
import cyc.core.ui.component.IconFromVector
import cyc.core.ui.component.RowGap
import cyc.core.ui.component.SelectionCheckbox
import cyc.core.ui.component.Text
import cyc.core.ui.component.TextSingleLine
import cyc.core.ui.component.VerticalDivider
import app.core.ui.util.clickableFade
import app.data.domain.PlayHistory
import app.data.domain.VideoDetail
import app.icons2.clockPause12
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.history_episode_format
import ui.shape.SquircleShapeFactory
import kotlin.time.Duration

/**
 * Holds no state of its own: the checked flag and selection mode come from the caller, and taps
 * only call the supplied callbacks.
 */
@Composable
fun WatchHistoryItem(
    videoDetail: VideoDetail,
    playHistory: PlayHistory,
    selectionMode: Boolean,
    isChecked: Boolean,
    onClick: () -> Unit,
    onSelectionToggle: () -> Unit,
    colorScheme: ThemeColors,
    modifier: Modifier = Modifier
) {
    val typography = TypographyHolder.typography

    // The 85.dp height matches the 85 in the cover's aspect ratio, so the 138.dp-wide thumbnail is
    // exactly as tall as the row.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(85.dp)
            .clickableFade(
                onClick = if (selectionMode) onSelectionToggle else onClick
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // 编辑模式下显示选择复选框（滑入/滑出动画）
        AnimatedVisibility(
            visible = selectionMode,
            enter = slideInHorizontally(initialOffsetX = { -it / 2 }, animationSpec = tween(150)) + expandHorizontally(),
            exit = slideOutHorizontally(targetOffsetX = { -it / 2 }, animationSpec = tween(150)) + shrinkHorizontally()
        ) {
            // On entry and exit the checkbox slides in from, or out to, half its own width to the
            // left over 150 ms. Meanwhile expandHorizontally/shrinkHorizontally grow or collapse
            // its slot, so the cover and text shift along with it.
            SelectionCheckbox(
                checked = isChecked,
                colorScheme = colorScheme,
                modifier = Modifier
                    .padding(end = 14.dp)
                    .size(20.dp)
            )
        }
        val radius = 10.dp
        val shapeTokens = ShapeTokensHolder.shapeTokens
        // The clip applies to everything inside this Box, so the cover image and the duration
        // badge are both cut to the same 10.dp-cornered squircle.
        Box(
            modifier = Modifier
                .width(138.dp)
                .clip(SquircleShapeFactory.createSquircleShape(radius, radius, radius, radius, 0.6f))
        ) {
            AnimeCoverImage(
                model = videoDetail.coverUrl,
                videoTitle = videoDetail.name,
                // 138:85 cover aspect ratio
                aspectRatio = 1.6235294f
            )
            // Modifier order matters here. The first 6.dp padding insets the badge from the
            // cover's corner and lies outside the translucent background. The later padding lies
            // inside the background and spaces the text from its edges.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(6.dp)
                    .background(
                        Color(0x99000000),
                        shape = SquircleShapeFactory.createSquircleShape(4.dp, 4.dp, 4.dp, 4.dp, 0.6f)
                    )
                    .padding(horizontal = 8.dp, vertical = 2.dp),
            ) {
                Text(
                    text = formatDuration(playHistory.watchedDuration),
                    color = Color(0xD9FFFFFF),
                    style = typography.microSmall,
                )
            }
        }
        RowGap(14.dp)
        // weight(1f) gives this column all the width left after the checkbox, cover and 14.dp gap.
        // Long titles therefore wrap inside it instead of widening the row.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = videoDetail.name,
                color = colorScheme.textPrimary,
                style = typography.bodyMedium,
                maxLines = 2
            )
            ColumnGap(2.dp)
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                TextSingleLine(
                    text = videoDetail.remarks,
                    color = colorScheme.textSecondary,
                    style = typography.textXSmall,
                )
                VerticalDivider(color = colorScheme.outline, thickness = 2.dp)
                // The code treats episodeIndex as zero-based, so index 0 is shown as episode 1 in
                // the format string.
                Text(
                    text = stringResource(Res.string.history_episode_format, playHistory.episodeIndex + 1),
                    color = colorScheme.textSecondary,
                    style = typography.textXSmall,
                )
            }
            ColumnGapStretch()
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconFromVector(
                    imageVector = AppIcons.disabled.clockPause12,
                    modifier = Modifier.size(12.dp),
                    tint = colorScheme.outline
                )
                Text(
                    text = playHistory.lastPlayedAt.formatRelativeTime(),
                    color = colorScheme.textTertiary,
                    style = typography.microLarge
                )
            }
        }
    }
}

/**
 * Produces minutes:seconds under an hour and hours:minutes:seconds from an hour on, and
 * inWholeSeconds drops any fractional second. For example, 125 s gives "02:05", while 3725 s gives
 * 62 minutes, hence 1 hour and 2 minutes, and "1:02:05".
 */
private fun formatDuration(duration: Duration): String {
    val totalSeconds = duration.inWholeSeconds
    val minutes = totalSeconds / 60
    val seconds = totalSeconds % 60
    // The check is on total minutes, so 3600 s is the first value to get an hours field. Hours are
    // not zero-padded: 36000 s gives "10:00:00".
    return if (minutes >= 60) {
        val hours = minutes / 60
        val mins = minutes % 60
        "%d:%02d:%02d".format(hours, mins, seconds)
    } else {
        "%02d:%02d".format(minutes, seconds)
    }
}
