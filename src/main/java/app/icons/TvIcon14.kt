/*
 * Builds a 14 by 14 stroked TV with a V-shaped antenna above a rounded-rectangle screen, clipped
 * to the viewport and exposed as an extension property on ComponentTokens.PrimaryTokens. The
 * getter returns cachedIcon when it is set, and otherwise builds one clipped group with a single
 * path and stores it for later reads.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.unit.dp
import cyc.core.ui.ComponentTokens

object TvIcon14 {
    private var cachedIcon: ImageVector? = null

    val ComponentTokens.PrimaryTokens.Icon: ImageVector
        get() {
            val cached = cachedIcon
            if (cached != null) return cached

            return ImageVector.Builder(
                name = "Tv14",
                defaultWidth = 14.dp,
                defaultHeight = 14.dp,
                viewportWidth = 14f,
                viewportHeight = 14f,
            ).apply {
                // The clip rectangle matches the 14 by 14 viewport, so strokes are cut at the
                // icon's edges.
                group(
                    name = "group",
                    clipPathData = listOf(
                        PathNode.MoveTo(0f, 0f),
                        PathNode.LineTo(14f, 0f),
                        PathNode.LineTo(14f, 14f),
                        PathNode.LineTo(0f, 14f),
                        PathNode.Close,
                    ),
                ) {
                    // Antenna, then the rounded screen outline
                    addPath(
                        pathData = PathBuilder().apply {
                            // The antenna goes from (9.75, 1.5) down to (7, 4.25), the middle of
                            // the screen's top edge, and back up to (4.25, 1.5), so each arm moves
                            // 2.75 across and 2.75 down.
                            moveTo(9.75f, 1.5f)
                            lineTo(7.0f, 4.25f)
                            lineTo(4.25f, 1.5f)
                            moveTo(2.6f, 4.25f)
                            horizontalLineTo(11.4f)
                            // The screen spans x 1.5 to 12.5 and y 4.25 to 12.5, and each corner
                            // curve covers 1.1 in each direction; this one runs from (11.4, 4.25)
                            // to (12.5, 5.35).
                            curveTo(12.0075f, 4.25f, 12.5f, 4.74249f, 12.5f, 5.35f)
                            verticalLineTo(11.4f)
                            curveTo(12.5f, 12.0075f, 12.0075f, 12.5f, 11.4f, 12.5f)
                            horizontalLineTo(2.6f)
                            curveTo(1.99249f, 12.5f, 1.5f, 12.0075f, 1.5f, 11.4f)
                            verticalLineTo(5.35f)
                            curveTo(1.5f, 4.74249f, 1.99249f, 4.25f, 2.6f, 4.25f)
                            // close() joins back at (2.6, 4.25), which the last curve already
                            // reached, so the outline ends in a round join rather than two caps.
                            close()
                        }.nodes,
                        stroke = SolidColor(Color.Black),
                        strokeLineWidth = 1.3f,
                        strokeLineCap = StrokeCap.Round,
                        strokeLineJoin = StrokeJoin.Round,
                    )
                }
            }.build().also { cachedIcon = it }
        }
}
