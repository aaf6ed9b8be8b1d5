/*
 * Supplies a 16 by 16 stroked vector icon through the same getter pattern: check a file-private
 * nullable var, build it with ImageVector.Builder on first access, then return it on every call.
 * The drawing is one stroked path inside a clipping group. The path holds four arcs that together
 * form a circle, plus four short ticks pointing inward.
 */
package app.icons2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import cyc.core.ui.ComponentTokens

// Built on first access, then reused.
private var locate: ImageVector? = null

val ComponentTokens.DisabledTokens.getLocate: ImageVector
    get() {
        if (locate != null) {
            return locate!!
        }
        locate = ImageVector.Builder(
            name = "Locate16",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16f,
            viewportHeight = 16f,
        ).apply {
            // The clip rectangle equals the 16 by 16 viewport, so anything drawn past the viewport
            // edges is cut off.
            group(
                name = "group",
                clipPathData = listOf(
                    PathNode.MoveTo(0f, 0f),
                    PathNode.LineTo(16f, 0f),
                    PathNode.LineTo(16f, 16f),
                    PathNode.LineTo(0f, 16f),
                    PathNode.Close,
                ),
            ) {
                // The path is stroked with no fill. The 1.5 width is centred on the path, so the
                // circle of radius about 6.667 around (8, 8) reaches 6.667 + 0.75 = 7.417 from the
                // centre, that is x up to 15.417, still inside the clip. Round caps finish both
                // ends of each open subpath.
                path(
                    stroke = SolidColor(Color(0xFF000000)),
                    strokeLineWidth = 1.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                ) {
                    // Each moveTo starts a separate open subpath. The tick from (14.6666, 8) to
                    // (12, 8) is about 2.667 long, so it stops at radius 4 from the centre.
                    moveTo(14.6666f, 8.00004f)
                    curveTo(14.6666f, 11.6819f, 11.6818f, 14.6667f, 7.99992f, 14.6667f)
                    moveTo(14.6666f, 8.00004f)
                    curveTo(14.6666f, 4.31814f, 11.6818f, 1.33337f, 7.99992f, 1.33337f)
                    moveTo(14.6666f, 8.00004f)
                    lineTo(11.9999f, 8.00004f)
                    moveTo(7.99992f, 14.6667f)
                    curveTo(4.31802f, 14.6667f, 1.33325f, 11.6819f, 1.33325f, 8.00004f)
                    moveTo(7.99992f, 14.6667f)
                    lineTo(7.99992f, 12f)
                    moveTo(1.33325f, 8.00004f)
                    curveTo(1.33325f, 4.31814f, 4.31802f, 1.33337f, 7.99992f, 1.33337f)
                    moveTo(1.33325f, 8.00004f)
                    lineTo(3.99992f, 8.00004f)
                    moveTo(7.99992f, 1.33337f)
                    lineTo(7.99992f, 4.00004f)
                }
            }
        }.build()

        // The cache was set just above, so this !! cannot throw.
        return locate!!
    }
