/*
 * Renders one watch-history entry as a clickable card: a cover image with a progress bar along its
 * bottom and a blurred circular play badge at its centre, then the title and a row with the
 * episode position and the watched percentage. The video's progress is clamped once and feeds both
 * the bar's fill width and the rounded percentage text, so the two always agree. A single haze
 * state links the cover, which acts as the blur source, to the play badge, which draws that
 * blurred cover behind its icon.
 */
package cyc.feature.home.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import cyc.core.ui.ComponentTokenHolder
import cyc.core.ui.ShapeTokensHolder
import cyc.core.ui.ThemeColors
import cyc.core.ui.TypographyHolder
import cyc.core.ui.component.ColumnGap
import cyc.core.ui.component.IconFromVector
import cyc.core.ui.component.Text
import cyc.core.ui.component.TextSingleLine

import dev.chrisbanes.haze.hazeEffect
import dev.chrisbanes.haze.hazeSource
import dev.chrisbanes.haze.rememberHazeState

import watchhistory.WatchingHistoryVideo

import kotlin.math.roundToInt

import org.jetbrains.compose.resources.stringResource

import resources.Res
import resources.episodes_format
import resources.watchedPercent

import app.anime.AnimeCoverImage

import app.ui.icons.PlayOutline

import ui.shape.SquircleShapeFactory

/**
 * Reads all displayed data from the given video and all colours from the passed colour scheme; the
 * only callback is onClick.
 */
@Composable
fun WatchHistoryCard(
    video: WatchingHistoryVideo,
    onClick: () -> Unit,
    colorScheme: ThemeColors,
    modifier: Modifier = Modifier,
) {
    val shapeTokens = ShapeTokensHolder.shapeTokens
    val typography = TypographyHolder.typography
    // Clamps progress to 0..1 so the bar never overflows the cover and the percentage stays in
    // range, e.g. 1.3 becomes 1.
    val progress = video.progress.coerceIn(0f, 1f)
    // Recomputed only when the clamped progress changes; 0.456 gives 45.6, which rounds to 46.
    val watchProgressPercent = remember(progress) {
        (progress * 100f).roundToInt().coerceIn(0, 100)
    }
    // Shared by hazeSource on the cover and hazeEffect on the play badge, so the badge blurs the
    // image beneath it.
    val hazeState = rememberHazeState()

    // A null indication means a tap on any part of the card, text included, calls onClick with no
    // ripple.
    Column(
        modifier = modifier
            .clickable(interactionSource = null, indication = null, onClick = onClick),
    ) {
        // The clip and the border use the same squircle shape, so the border follows the clipped
        // corners of the cover.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(SquircleShapeFactory.createSquircleShape(10.dp, 10.dp, 10.dp, 10.dp, 0.6f))
                .border(
                    width = 0.7.dp,
                    color = colorScheme.border,
                    shape = SquircleShapeFactory.createSquircleShape(10.dp, 10.dp, 10.dp, 10.dp, 0.6f),
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            AnimeCoverImage(
                model = video.coverUrl,
                videoTitle = video.title,
                modifier = Modifier.hazeSource(state = hazeState),
                aspectRatio = 1.7872341f,
            )

            // 进度条（淡色轨道 + 渐变填充）
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(3.dp)
                    .background(Color.White.copy(alpha = 0.34f))
                    .align(Alignment.BottomCenter),
                contentAlignment = Alignment.TopStart,
            ) {
                // The fill width is the clamped progress fraction of the track, e.g. 0.25 fills a
                // quarter; at 0 the gradient is not visible and only the faint track shows.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(fraction = progress)
                        .height(3.dp)
                        .background(
                            Brush.horizontalGradient(
                                listOf(
                                    colorScheme.primary,
                                    colorScheme.accent,
                                ),
                            ),
                        ),
                )
            }

            // Declared after the cover so it is drawn on top of it; the clip comes before
            // hazeEffect, which limits the blur to the circle.
            Box(
                modifier = Modifier
                    .size(32.dp)
                    .align(Alignment.Center)
                    .clip(shapeTokens.circleShape)
                    .hazeEffect(state = hazeState)
                    .border(
                        width = 0.7.dp,
                        color = Color.White.copy(alpha = 0.2f),
                        shape = shapeTokens.circleShape,
                    ),
                contentAlignment = Alignment.Center,
            ) {
                IconFromVector(
                    imageVector = ComponentTokenHolder.componentTokens.tertiary.PlayOutline,
                    modifier = Modifier.size(18.dp),
                    tint = Color.White.copy(alpha = 0.8f),
                )
            }
        }
        // Adds vertical space between the cover and the title.
        ColumnGap(10.dp)
        // The title is kept to a single line.
        TextSingleLine(
            text = video.title,
            color = colorScheme.textPrimary,
            style = typography.labelLarge,
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The format string receives the current episode first and the total second.
            Text(
                text = stringResource(Res.string.episodes_format, video.currentEpisode, video.totalEpisodes),
                color = colorScheme.textSecondary,
                style = typography.bodyXSmall,
            )
            // A small dot drawn in the tertiary text colour separates the episode text from the
            // percentage.
            Box(
                modifier = Modifier
                    .size(3.dp)
                    .background(colorScheme.textTertiary, shapeTokens.circleShape),
            )
            // Shows the rounded percentage from above, so it matches the bar's clamped fill.
            Text(
                text = stringResource(Res.StringKeys.watchedPercent, watchProgressPercent),
                color = colorScheme.textTertiary,
                style = typography.microLarge,
            )
        }
    }
}
