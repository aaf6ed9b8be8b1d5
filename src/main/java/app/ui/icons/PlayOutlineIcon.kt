/*
 * Builds an 18 by 18 outlined triangle pointing right with rounded corners on first read, and
 * keeps it in a file-private field for all later reads. It traces the same order of moves, lines
 * and curves as the filled Play shape, with coordinates about 0.62 times as large. It is drawn as
 * a 1.5-unit black stroke rather than a fill.
 */
package app.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import cyc.core.ui.ComponentTokens

/**
 * The receiver is never read, so every TertiaryTokens value gets the same cached instance.
 */
val ComponentTokens.TertiaryTokens.PlayOutline: ImageVector
    get() {
        if (playOutline != null) {
            return playOutline!!
        }
        // An 18-unit viewport at 18 dp gives one unit per dp.
        playOutline = ImageVector.Builder(
            name = "PlayOutline18",
            defaultWidth = 18.0.dp,
            defaultHeight = 18.0.dp,
            viewportWidth = 18.0f,
            viewportHeight = 18.0f,
        ).apply {
            // Stroke only, 1.5 wide and centered on the path, so the line reaches 0.75 either
            // side; the left edge at x 5.30005 paints from about 4.55 to 6.05.
            path(
                fill = null,
                fillAlpha = 1.0f,
                stroke = SolidColor(Color.Black),
                strokeAlpha = 1.0f,
                strokeLineWidth = 1.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType,
            ) {
                // Symmetric about y = 9, since 10.3318 + 7.66838 = 18. This left edge is 2.66 tall
                // against 4.28 in the filled 24-unit shape, which is the 0.62 ratio.
                moveTo(x = 5.30005f, y = 10.3318f)
                verticalLineTo(y = 7.66838f)
                curveTo(
                    x1 = 5.30005f,
                    y1 = 5.96536f,
                    x2 = 5.30005f,
                    y2 = 5.11421f,
                    x3 = 5.65756f,
                    y3 = 4.62352f,
                )
                curveTo(
                    x1 = 5.96937f,
                    y1 = 4.19557f,
                    x2 = 6.44817f,
                    y2 = 3.92022f,
                    x3 = 6.97494f,
                    y3 = 3.86653f,
                )
                // Curves from the top-left corner onto the upper slanted edge, continued by the
                // lineTo to 12.0688.
                curveTo(
                    x1 = 7.57892f,
                    y1 = 3.80496f,
                    x2 = 8.31483f,
                    y2 = 4.23421f,
                    x3 = 9.78586f,
                    y3 = 5.09231f,
                )
                lineTo(x = 12.0688f, y = 6.42401f)
                curveTo(
                    x1 = 13.5202f,
                    y1 = 7.27067f,
                    x2 = 14.246f,
                    y2 = 7.69405f,
                    x3 = 14.4902f,
                    y3 = 8.24532f,
                )
                // Rounds the right tip: the ends sit at x 14.4902, y 8.24532 and 9.75562, evenly
                // about 9, with controls at 14.7033.
                curveTo(
                    x1 = 14.7033f,
                    y1 = 8.72624f,
                    x2 = 14.7033f,
                    y2 = 9.2747f,
                    x3 = 14.4902f,
                    y3 = 9.75562f,
                )
                curveTo(
                    x1 = 14.2464f,
                    y1 = 10.3059f,
                    x2 = 13.5228f,
                    y2 = 10.728f,
                    x3 = 12.0766f,
                    y3 = 11.5716f,
                )
                // A short joining segment of about 0.009 units comes before the lower slanted edge
                // heads back left.
                lineTo(x = 12.0688f, y = 11.5762f)
                lineTo(x = 9.78586f, y = 12.9079f)
                curveTo(
                    x1 = 8.31483f,
                    y1 = 13.766f,
                    x2 = 7.57892f,
                    y2 = 14.1951f,
                    x3 = 6.97494f,
                    y3 = 14.1335f,
                )
                curveTo(
                    x1 = 6.44817f,
                    y1 = 14.0798f,
                    x2 = 5.96937f,
                    y2 = 13.805f,
                    x3 = 5.65756f,
                    y3 = 13.3771f,
                )
                curveTo(
                    x1 = 5.30005f,
                    y1 = 12.8864f,
                    x2 = 5.30005f,
                    y2 = 12.0348f,
                    x3 = 5.30005f,
                    y3 = 10.3318f,
                )
                // close() seals the outline at (5.30005, 10.3318), so round joins apply all the
                // way around with no end caps.
                close()
            }
        }.build()
        // The field was assigned just above, so the assertion holds.
        return playOutline!!
    }

/**
 * Cache for the getter, null until the first read.
 */
private var playOutline: ImageVector? = null
