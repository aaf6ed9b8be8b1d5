/*
 * Builds a 14 by 14 stroked clock with a plus sign at its lower right, exposed as an extension
 * property on ComponentTokens.PrimaryTokens. The getter returns cachedIcon when it is set;
 * otherwise it builds one clipped group holding a single path and stores the result for later
 * reads. That path draws the hands, then the plus, then an open arc for the dial, each begun with
 * its own moveTo.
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

object ClockPlusIcon14 {
    private var cachedIcon: ImageVector? = null

    val ComponentTokens.PrimaryTokens.Icon: ImageVector
        get() {
            val cached = cachedIcon
            if (cached != null) return cached

            return ImageVector.Builder(
                name = "ClockPlus14",
                defaultWidth = 14.dp,
                defaultHeight = 14.dp,
                viewportWidth = 14f,
                viewportHeight = 14f,
            ).apply {
                // The clip rectangle matches the 14 by 14 viewport exactly, so any round cap or
                // join that would spread past an edge is cut at the border.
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
                    addPath(
                        pathData = PathBuilder().apply {
                            // The hands run up from (7, 3.5) to the centre (7, 7), then out to
                            // (9.13, 8.06).
                            moveTo(7.00003f, 3.50003f)
                            verticalLineTo(7.00003f)
                            lineTo(9.12569f, 8.06286f)
                            // The plus is a horizontal bar at y 11.08 from x 9.33 to 12.83 and a
                            // vertical bar at x 11.08 over the same span, so both are 3.5 long and
                            // cross at (11.08, 11.08).
                            moveTo(9.33336f, 11.0834f)
                            horizontalLineTo(12.8334f)
                            moveTo(11.0834f, 9.33336f)
                            verticalLineTo(12.8334f)
                            // The dial arc starts at (12.79, 7.74) and ends at (7.74, 12.79) with
                            // no close(), which leaves the lower right of the circle open where
                            // the plus sits.
                            moveTo(12.7867f, 7.73911f)
                            curveTo(12.9408f, 6.53202f, 12.7136f, 5.30695f, 12.1368f, 4.23544f)
                            curveTo(11.56f, 3.16393f, 10.6626f, 2.29962f, 9.57011f, 1.76354f)
                            curveTo(8.47767f, 1.22746f, 7.24492f, 1.04644f, 6.04448f, 1.24584f)
                            curveTo(4.84404f, 1.44524f, 3.73601f, 2.01507f, 2.87554f, 2.87554f)
                            curveTo(2.01507f, 3.73601f, 1.44524f, 4.84404f, 1.24584f, 6.04448f)
                            curveTo(1.04644f, 7.24492f, 1.22746f, 8.47767f, 1.76354f, 9.57011f)
                            curveTo(2.29962f, 10.6626f, 3.16393f, 11.56f, 4.23544f, 12.1368f)
                            curveTo(5.30695f, 12.7136f, 6.53202f, 12.9408f, 7.73911f, 12.7867f)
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
