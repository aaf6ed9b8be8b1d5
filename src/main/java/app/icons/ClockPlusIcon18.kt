/*
 * Builds the 18 by 18 clock with a plus sign, with the same layout as ClockPlusIcon14 and every
 * coordinate multiplied by 18/14; for example 11.0834 × 18 / 14 ≈ 14.25, the plus centre here. The
 * getter returns cachedIcon when it is set, and otherwise builds one clipped group with a single
 * path and stores it. The hands, the plus and the open dial arc are drawn in that order.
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

object ClockPlusIcon18 {
    private var cachedIcon: ImageVector? = null

    val ComponentTokens.PrimaryTokens.Icon: ImageVector
        get() {
            val cached = cachedIcon
            if (cached != null) return cached

            return ImageVector.Builder(
                name = "ClockPlus18",
                defaultWidth = 18.dp,
                defaultHeight = 18.dp,
                viewportWidth = 18f,
                viewportHeight = 18f,
            ).apply {
                // The clip rectangle matches the 18 by 18 viewport, so strokes are cut at the
                // icon's edges.
                group(
                    name = "group",
                    clipPathData = listOf(
                        PathNode.MoveTo(0f, 0f),
                        PathNode.LineTo(18f, 0f),
                        PathNode.LineTo(18f, 18f),
                        PathNode.LineTo(0f, 18f),
                        PathNode.Close,
                    ),
                ) {
                    // The stroke here is 1.5 wide against 1.3 in the 14 form, so the line weight
                    // is set per size and not scaled with the coordinates.
                    addPath(
                        pathData = PathBuilder().apply {
                            // The hands meet at the centre (9, 9), the scaled form of (7, 7), and
                            // the short hand ends at (11.73, 10.37).
                            moveTo(8.99998f, 4.49998f)
                            verticalLineTo(8.99998f)
                            lineTo(11.733f, 10.3665f)
                            // Each plus bar spans 12 to 16.5, a length of 4.5, and the bars cross
                            // at (14.25, 14.25).
                            moveTo(12.0f, 14.25f)
                            horizontalLineTo(16.5f)
                            moveTo(14.25f, 12.0f)
                            verticalLineTo(16.5f)
                            // The arc runs from (16.44, 9.95) round to (9.95, 16.44) with no
                            // close(), leaving the lower right open for the plus.
                            moveTo(16.44f, 9.95023f)
                            curveTo(16.6381f, 8.39826f, 16.346f, 6.82317f, 15.6044f, 5.44551f)
                            curveTo(14.8628f, 4.06785f, 13.7089f, 2.9566f, 12.3044f, 2.26735f)
                            curveTo(10.8998f, 1.57811f, 9.31485f, 1.34538f, 7.77142f, 1.60175f)
                            curveTo(6.228f, 1.85812f, 4.80339f, 2.59075f, 3.69707f, 3.69707f)
                            curveTo(2.59075f, 4.80339f, 1.85812f, 6.228f, 1.60175f, 7.77142f)
                            curveTo(1.34538f, 9.31485f, 1.57811f, 10.8998f, 2.26735f, 12.3044f)
                            curveTo(2.9566f, 13.7089f, 4.06785f, 14.8628f, 5.44551f, 15.6044f)
                            curveTo(6.82317f, 16.346f, 8.39826f, 16.6381f, 9.95023f, 16.44f)
                        }.nodes,
                        stroke = SolidColor(Color.Black),
                        strokeLineWidth = 1.5f,
                        strokeLineCap = StrokeCap.Round,
                        strokeLineJoin = StrokeJoin.Round,
                    )
                }
            }.build().also { cachedIcon = it }
        }
}
