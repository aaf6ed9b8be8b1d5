/*
 * Builds a 26 dp outline with a rounded peak at the top, rounded lower corners and a semicircular
 * notch in the middle of its bottom edge. The ImageVector is cached in a private variable, so it
 * is constructed only on the first read. The whole outline is one closed path, stroked in black at
 * width 2 with no fill, and it is mirror-symmetric about x 13.
 */
package app.resources.vectors

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import cyc.core.ui.ComponentTokens.SecondaryTokens

private var home26Cache: ImageVector? = null

val SecondaryTokens.getHome26: ImageVector
    get() {
        if (home26Cache != null) return home26Cache!!
        home26Cache = ImageVector.Builder(
            name = "Home26",
            defaultWidth = 26.dp,
            defaultHeight = 26.dp,
            viewportWidth = 26f,
            viewportHeight = 26f,
        ).apply {
            addPath(
                pathData = PathBuilder().apply {
                    // Tracing starts on the right side at (21.6667, 18.4168). It runs up, over the
                    // rounded apex near (13, 4), down the left side, then along the bottom back to
                    // this same point.
                    moveTo(21.6667f, 18.4168f)
                    verticalLineTo(12.4066f)
                    // These three curves round the right shoulder, so the vertical side at x
                    // 21.6667 blends into the diagonal edge that starts at (20.4831, 9.79748).
                    curveTo(21.6667f, 11.8277f, 21.6662f, 11.5381f, 21.5958f, 11.2688f)
                    curveTo(21.5334f, 11.0301f, 21.4311f, 10.8042f, 21.2925f, 10.6f)
                    curveTo(21.1361f, 10.3697f, 20.9187f, 10.1787f, 20.4831f, 9.79748f)
                    lineTo(15.2831f, 5.24748f)
                    curveTo(14.4743f, 4.53975f, 14.0698f, 4.18607f, 13.6147f, 4.05147f)
                    curveTo(13.2137f, 3.93287f, 12.7862f, 3.93287f, 12.3852f, 4.05147f)
                    curveTo(11.9304f, 4.18597f, 11.5265f, 4.53932f, 10.7189f, 5.24597f)
                    lineTo(5.51721f, 9.79748f)
                    curveTo(5.08157f, 10.1787f, 4.86425f, 10.3697f, 4.70789f, 10.6f)
                    curveTo(4.56932f, 10.8042f, 4.46613f, 11.0301f, 4.40376f, 11.2688f)
                    // x 4.33337 mirrors 21.6667 about x 13 (13 − 8.6667 and 13 + 8.6667), which
                    // keeps the two sides symmetric.
                    curveTo(4.33337f, 11.5381f, 4.33337f, 11.8277f, 4.33337f, 12.4066f)
                    verticalLineTo(18.4168f)
                    // The bottom-left corner curves out to (7.58309, 21.6672) and back up to x
                    // 10.8334, forming a rounded foot 6.5 units wide from x 4.33337 to 10.8334.
                    curveTo(4.33337f, 19.4264f, 4.33337f, 19.931f, 4.4983f, 20.3291f)
                    curveTo(4.71821f, 20.86f, 5.13972f, 21.2823f, 5.67061f, 21.5022f)
                    curveTo(6.06878f, 21.6672f, 6.57355f, 21.6672f, 7.58309f, 21.6672f)
                    curveTo(8.59263f, 21.6672f, 9.09796f, 21.6672f, 9.49613f, 21.5022f)
                    curveTo(10.027f, 21.2823f, 10.4484f, 20.8601f, 10.6683f, 20.3292f)
                    curveTo(10.8333f, 19.9311f, 10.8334f, 19.4263f, 10.8334f, 18.4167f)
                    verticalLineTo(17.3334f)
                    // Two quarter arcs of radius 2.1667, centred at (13, 17.3334), form the notch
                    // and meet at its top, (13, 15.1667). Their control points sit 1.1966 (about
                    // 0.5523 × 2.1667) from the arc ends, as in 17.3334 − 1.1966 = 16.1368.
                    curveTo(10.8334f, 16.1368f, 11.8034f, 15.1667f, 13.0f, 15.1667f)
                    curveTo(14.1967f, 15.1667f, 15.1667f, 16.1368f, 15.1667f, 17.3334f)
                    verticalLineTo(18.4167f)
                    curveTo(15.1667f, 19.4263f, 15.1667f, 19.9311f, 15.3316f, 20.3292f)
                    curveTo(15.5515f, 20.8601f, 15.9731f, 21.2823f, 16.5039f, 21.5022f)
                    curveTo(16.9021f, 21.6672f, 17.4069f, 21.6672f, 18.4164f, 21.6672f)
                    curveTo(19.426f, 21.6672f, 19.9313f, 21.6672f, 20.3295f, 21.5022f)
                    curveTo(20.8604f, 21.2823f, 21.2818f, 20.86f, 21.5017f, 20.3291f)
                    curveTo(21.6666f, 19.931f, 21.6667f, 19.4264f, 21.6667f, 18.4168f)
                    // The last curve ends exactly at the starting point, so close() joins the
                    // outline there with a round join instead of leaving two caps.
                    close()
                }.nodes,
                fill = null,
                stroke = SolidColor(Color.Black),
                strokeLineWidth = 2f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                pathFillType = DefaultFillType,
            )
        }.build()
        return home26Cache!!
    }
