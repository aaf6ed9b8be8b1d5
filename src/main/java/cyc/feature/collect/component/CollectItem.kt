/*
 * Draws one row of the collection list: an optional selection checkbox that animates in from the
 * left, a cover image, a title and remarks column, and a bottom line with episode progress and
 * watched time. In selection mode a tap on the row calls onSelectionToggle; otherwise it calls
 * onClick. The item keeps no state of its own. The caller supplies selectionMode and selected and
 * changes them in response to the callbacks. Typography, shape and icon tokens are read from
 * global holders rather than passed in.
 */
package cyc.feature.collect.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.unit.dp
import app.anime.AnimeCoverImage
import cyc.core.ui.ComponentTokenHolder
import cyc.core.ui.ShapeTokens
import cyc.core.ui.ShapeTokensHolder
import cyc.core.ui.ThemeColors
import cyc.core.ui.TypographyHolder
import cyc.core.ui.component.ColumnGap
import cyc.core.ui.component.ColumnGapStretch
import cyc.core.ui.component.Divider
import cyc.core.ui.component.IconFromVector
import cyc.core.ui.component.RowGap
import cyc.core.ui.component.SelectionCheckbox
import cyc.core.ui.component.Text
import cyc.core.ui.component.TextSingleLine
import app.core.ui.util.clickableFade
import app.data.domain.VideoDetail
import app.icons.eye
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.collect_watch_progress_format
import resources.collect_no_duration
import resources.collect_no_watch_history
import resources.collect_watch_duration_format
import ui.shape.SquircleShapeFactory.createSquircleShape

/**
 * 收藏项UI，表现与样式自定义，不包含任何业务逻辑
 */
@Composable
fun CollectItem(
    videoDetail: VideoDetail,
    onClick: () -> Unit,
    selectionMode: Boolean,
    selected: Boolean,
    onSelectionToggle: () -> Unit,
    colorScheme: ThemeColors,
    modifier: Modifier = Modifier
) {
    // The typography styles are read from the global holder on each call and are then used by
    // every text in the row.
    val typography = TypographyHolder.typography
    val shapeTokens: ShapeTokens = ShapeTokensHolder.shapeTokens
    // The row is fixed at 65dp high. The cover's 105dp width and 105/65 aspect ratio give it the
    // same 65dp height, so the image fills the row vertically.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(65.dp)
            .clickableFade(
                onClick = if (selectionMode) onSelectionToggle else onClick
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 选择框区域
        AnimatedVisibility(
            visible = selectionMode,
            enter = slideInHorizontally(
                animationSpec = tween(150),
            ) { -it / 2 } + expandHorizontally(),
            exit = slideOutHorizontally(
                animationSpec = tween(150),
            ) { -it / 2 } + shrinkHorizontally()
        ) {
            // 选择指示器
            SelectionCheckbox(
                checked = selected,
                colorScheme = colorScheme,
                modifier = Modifier
                    .padding(end = 14.dp)
                    .size(20.dp),
            )
        }

        // 封面图片（左侧）
        AnimeCoverImage(
            model = videoDetail.coverUrl,
            videoTitle = videoDetail.name,
            modifier = Modifier
                .width(105.dp)
                .clip(createSquircleShape(
                    topLeft = 10.dp,
                    topRight = 10.dp,
                    bottomLeft = 10.dp,
                    bottomRight = 10.dp,
                    cornerSmoothing = 0.6f
                )),
            aspectRatio = 105f / 65f
        )
        // This gap separates the cover from the text column. The column takes the remaining width
        // through weight(1f).
        RowGap(14.dp)
        // 右侧标题、备注/观看记录、集数
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 名称和备注
            TextSingleLine(
                text = videoDetail.name,
                color = colorScheme.textPrimary,
                style = typography.bodyMedium
            )
            // This small fixed gap keeps the remarks close under the single-line title.
            ColumnGap(2.5.dp)
            // The remarks text is not limited to one line, unlike the title above it.
            Text(
                text = videoDetail.remarks,
                color = colorScheme.textSecondary,
                style = typography.textXSmall
            )
            // This stretching gap sits between the remarks and the progress row inside a
            // full-height column.
            ColumnGapStretch()
            // 观看记录和集数
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null playHistory means the item was never played. Both texts below then fall
                // back to their placeholder strings.
                val history = videoDetail.playHistory
                // 集数
                val indexText = if (history != null) {
                    // One is added to episodeIndex before display, so a stored index of 0 is shown
                    // as 1.
                    val index = history.episodeIndex + 1
                    // The episode number fills the progress format string.
                    stringResource(Res.string.collect_watch_progress_format, index)
                } else {
                    stringResource(Res.string.collect_no_watch_history)
                }
                // 观看记录
                val watchText = if (history != null) {
                    // inWholeMinutes is not wrapped at 60, so 75 minutes of watching shows as 75
                    // and not as hours.
                    val min = history.watchedDuration.inWholeMinutes.toInt()
                    // Taking whole seconds modulo 60 keeps only the seconds left over after the
                    // minutes. For example, 125 seconds gives min 2 and sec 5.
                    val sec = (history.watchedDuration.inWholeSeconds % 60).toInt() // 避免超过 60 秒
                    // The minutes and seconds fill the format string in that order.
                    stringResource(Res.string.collect_watch_duration_format, min, sec)
                } else {
                    // This placeholder is shown when there is no history.
                    stringResource(Res.string.collect_no_duration)
                }

                // The eye icon comes from the primary component token set. It is sized at 12dp to
                // match the micro text next to it.
                IconFromVector(
                    imageVector = ComponentTokenHolder.componentTokens.primary.eye,
                    modifier = Modifier.size(12.dp),
                    tint = colorScheme.iconTint
                )
                // The episode text uses the tertiary colour and the microLarge style, the same as
                // the watch text.
                Text(
                    text = indexText,
                    color = colorScheme.textTertiary,
                    style = typography.microLarge
                )
                // The divider between the two texts uses the icon tint, so it matches the eye
                // icon. The row's 4dp spacing applies on both sides of it.
                Divider(color = colorScheme.iconTint, thickness = 2.dp)
                // The watched time, or its placeholder, closes the row.
                Text(
                    text = watchText,
                    color = colorScheme.textTertiary,
                    style = typography.microLarge
                )
            }
        }
    }
}
