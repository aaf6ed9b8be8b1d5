/*
 * Builds a rounded, bordered action bar of four icon-and-label buttons for switching play source,
 * caching, collection status and external danmaku, each handing its click to a caller-supplied
 * lambda. The row spaces its fixed-width items with a custom arrangement that works out every gap
 * from the leftover width. AnimeActionBar reads the color scheme once and passes it to each
 * ActionBarItem, which greys out its icon and label when disabled.
 */
package cyc.feature.player.component.anime

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import cyc.core.ui.ComponentTokenHolder
import cyc.core.ui.ShapeTokensHolder
import cyc.core.ui.ThemeColors
import cyc.core.ui.TypographyHolder
import cyc.core.ui.getLocalColorScheme
import cyc.core.ui.component.IconFromVector
import cyc.core.ui.component.Text
import app.core.ui.util.clickableFade
import app.data.domain.CollectionStatus
import app.data.domain.VideoDetail

import app.icons.anchorIcon
import app.icons.download
import app.icons.heartAdd
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh

// Spaces children evenly, with the outer gaps 1.7 times as wide as the gaps between children.
val EdgePaddedArrangement = object : Arrangement.HorizontalOrVertical {
    override val spacing: Dp = 0.dp

    override fun Density.arrange(
        totalSize: Int,
        sizes: IntArray,
        layoutDirection: LayoutDirection,
        outPositions: IntArray,
    ) {
        place(totalSize, sizes, outPositions, layoutDirection == LayoutDirection.Rtl)
    }

    // Overload without a layout direction, so children are always placed in input order.
    override fun Density.arrange(totalSize: Int, sizes: IntArray, outPositions: IntArray) {
        place(totalSize, sizes, outPositions, false)
    }

    // Has two parameters, so the one-argument call inside resolves to the standard
    // IntArray.forEachIndexed, not to this member; reversed walks from the last index down to 0.
    private inline fun IntArray.forEachIndexed(reversed: Boolean, action: (Int, Int) -> Unit) {
        if (!reversed) {
            forEachIndexed(action)
        } else {
            for (i in (size - 1) downTo 0) {
                action(i, get(i))
            }
        }
    }

    // Leftover width is split into two edge gaps of 1.7 units and size minus 1 inner gaps of 1
    // unit; e.g. totalSize 400 and four children of 68 leave 128, 128 / 6.4 gives gap 20, so
    // positions are 34, 122, 210, 298, and the last child ends at 366, leaving 34 at the far edge.
    private fun place(totalSize: Int, childs: IntArray, outPositions: IntArray, reverseInput: Boolean) {
        val consumedSize = childs.fold(0) { acc, it -> acc + it }
        val gapSize = (totalSize - consumedSize) / (2 * 1.7f + (childs.size - 1))
        var current = 1.7f * gapSize
        // When reversed, the last child takes the smallest offset, so in right-to-left layouts the
        // first child sits on the right.
        childs.forEachIndexed(reverseInput) { index, childSize ->
            outPositions[index] = Math.round(current)
            current += childSize + gapSize
        }
    }

    override fun toString() = "Arrangement#SpaceEvenlyRelaxed"
}

/**
 * Fixed 68dp width gives the arrangement equal child sizes; when disabled, clicks are switched off
 * and both icon and label take mutedColor.
 */
@Composable
fun ActionBarItem(
    vector: ImageVector,
    // Declared before color, whose default reads it.
    colors: ThemeColors,
    color: Color = colors.accentColor,
    text: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
) {
    Column(
        modifier = Modifier
            .width(68.dp)
            .clickableFade(
                enabled = enabled,
                onClick = onClick,
            ),
        verticalArrangement = Arrangement.spacedBy(5.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        IconFromVector(
            imageVector = vector,
            modifier = Modifier.size(20.dp),
            tint = if (enabled)
                color
            else
                colors.mutedColor,
        )
        Text(
            text = text,
            style = TypographyHolder.typography.labelMedium,
            color = if (enabled)
                colors.textColor
            else
                colors.mutedColor,
        )
    }
}

@Composable
fun AnimeActionBar(
    videoDetail: VideoDetail,
    onPlaySourceChange: () -> Unit,
    onCacheClick: () -> Unit,
    onCollectionClick: () -> Unit,
    onDanmakuMatchChange: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = getLocalColorScheme().current
    val shapes = ShapeTokensHolder.shapeTokens
    // Outer horizontal padding comes before background and border, so the card is inset 20dp from
    // the edges; the vertical padding after the border is inner spacing.
    Row(
        modifier = modifier
            .padding(horizontal = 20.dp)
            .fillMaxWidth()
            .background(colors.surfaceColor, shapes.radius16)
            .border(0.7.dp, colors.borderColor, shapes.radius16)
            .padding(vertical = 14.dp),
        horizontalArrangement = EdgePaddedArrangement,
        verticalAlignment = Alignment.Top,
    ) {
        ActionBarItem(
            vector = Icons.Filled.Refresh,
            text = "换源",
            enabled = videoDetail.playSources.size > 1,
            onClick = onPlaySourceChange,
            colors = colors,
        )
        ActionBarItem(
            vector = ComponentTokenHolder.componentTokens.primary.download,
            text = "缓存番剧",
            onClick = onCacheClick,
            colors = colors,
        )
        ActionBarItem(
            vector = ComponentTokenHolder.componentTokens.primary.heartAdd,
            text = when(videoDetail.collectionStatus) {
                CollectionStatus.None -> "追番"
                CollectionStatus.Watching -> "已追番"
                CollectionStatus.Plan -> "想看"
                CollectionStatus.Completed -> "看过"
            },
            color = when(videoDetail.collectionStatus) {
                CollectionStatus.None -> colors.accentColor
                CollectionStatus.Watching -> colors.secondaryColor
                CollectionStatus.Plan -> colors.secondaryColor
                CollectionStatus.Completed -> colors.secondaryColor
            },
            onClick = onCollectionClick,
            colors = colors,
        )
        ActionBarItem(
            vector = ComponentTokenHolder.componentTokens.primary.anchorIcon,
            text = "外部弹幕",
            onClick = onDanmakuMatchChange,
            colors = colors,
        )
    }
}
