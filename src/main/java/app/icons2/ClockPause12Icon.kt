/*
 * Provides a 12-by-12 icon on ComponentTokens.DisabledTokens, built once on first read. Both
 * stroked paths sit in one group whose clip rectangle is the whole viewport, so any stroke
 * spilling past the edges is cut off. The first path is an open curve and the second is three
 * separate line pieces. Both use the same black stroke, 1.1 units wide, with round caps and joins.
 */
package app.icons2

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

// Built once on first access and reused afterwards.
private var clockPause12Cache: ImageVector? = null

val ComponentTokens.DisabledTokens.clockPause12: ImageVector
    get() {
        if (clockPause12Cache != null) {
            return clockPause12Cache!!
        }
        clockPause12Cache = ImageVector.Builder(
            name = "ClockPause12",
            defaultWidth = 12.dp,
            defaultHeight = 12.dp,
            viewportWidth = 12f,
            viewportHeight = 12f
        ).apply {
            // Clipped to the full 12x12 viewport.
            group(
                name = "group",
                clipPathData = listOf(
                    PathNode.MoveTo(0f, 0f),
                    PathNode.LineTo(12f, 0f),
                    PathNode.LineTo(12f, 12f),
                    PathNode.LineTo(0f, 12f),
                    PathNode.Close,
                ),
            ) {
                addPath(
                    pathData = PathBuilder().apply {
                        // Eight cubic curves run from (10.4711, 6.50901) around to (6.5166,
                        // 10.47), each point staying about 4.5 units from (6, 6). Because close()
                        // is never called, the lower-right part of the loop is left open.
                        moveTo(10.4711f, 6.50901f)
                        curveTo(10.5768f, 5.58117f, 10.3912f, 4.64343f, 9.94004f, 3.82579f)
                        curveTo(9.48889f, 3.00815f, 8.79455f, 2.35112f, 7.95327f, 1.94578f)
                        curveTo(7.11199f, 1.54044f, 6.16543f, 1.40686f, 5.24484f, 1.56358f)
                        curveTo(4.32424f, 1.72029f, 3.4752f, 2.15953f, 2.81541f, 2.82039f)
                        curveTo(2.15563f, 3.48126f, 1.71779f, 4.33102f, 1.56259f, 5.25188f)
                        curveTo(1.40739f, 6.17273f, 1.54251f, 7.11906f, 1.94924f, 7.95968f)
                        curveTo(2.35596f, 8.8003f, 3.01413f, 9.49356f, 3.83251f, 9.94336f)
                        curveTo(4.65089f, 10.3932f, 5.58893f, 10.5772f, 6.5166f, 10.47f)
                    }.nodes,
                    stroke = SolidColor(Color.Black),
                    strokeLineWidth = 1.1f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                )
                addPath(
                    pathData = PathBuilder().apply {
                        // Each moveTo starts a separate subpath. The first is a line from (6, 3.5)
                        // down to (6, 6) and then diagonally to (7, 7). The other two are vertical
                        // bars at x 8.5 and 10.5 from y 8.5 to 11, inside the lower-right region
                        // the first path leaves open.
                        moveTo(6f, 3.5f)
                        verticalLineTo(6f)
                        lineTo(7f, 7f)
                        moveTo(8.5f, 8.5f)
                        verticalLineTo(11f)
                        moveTo(10.5f, 8.5f)
                        verticalLineTo(11f)
                    }.nodes,
                    stroke = SolidColor(Color.Black),
                    strokeLineWidth = 1.1f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                )
            }
        }.build()
        return clockPause12Cache!!
    }
