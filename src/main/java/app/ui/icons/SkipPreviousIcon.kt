/*
 * Builds, on first read, a 20 by 20 filled black shape: a triangle pointing left with rounded
 * corners, fused to a rounded vertical bar on its left. The result is stored in a file-private
 * field and returned from there afterwards. Each x coordinate is the SkipNext one reflected about
 * x = 10, so 5.1559 pairs with 14.8441 and 3.77026 with 16.2297, while the y values stay the same.
 * One closed path draws both parts as a single filled region.
 */
package app.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import cyc.core.ui.ComponentTokens

/**
 * The receiver is never read, so every TertiaryTokens value gets the same cached instance.
 */
val ComponentTokens.TertiaryTokens.SkipPrevious: ImageVector
    get() {
        if (skipPrevious != null) {
            return skipPrevious!!
        }
        // Viewport and default size are both 20, one unit per dp.
        skipPrevious = ImageVector.Builder(
            name = "SkipPrevious20",
            defaultWidth = 20.0.dp,
            defaultHeight = 20.0.dp,
            viewportWidth = 20.0f,
            viewportHeight = 20.0f,
        ).apply {
            // Filled with stroke null, so the stroke settings here have no visible effect.
            path(
                fill = SolidColor(Color.Black),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType,
            ) {
                // Starts at the top middle of the bar, whose sides are at x 3.77026 and 6.54057,
                // and first runs round the top cap onto the bar's left side.
                moveTo(x = 5.1559f, y = 2.15002f)
                curveTo(
                    x1 = 4.39082f,
                    y1 = 2.15002f,
                    x2 = 3.77026f,
                    y2 = 2.77058f,
                    x3 = 3.77026f,
                    y3 = 3.53566f,
                )
                verticalLineTo(y = 16.4644f)
                curveTo(
                    x1 = 3.77026f,
                    y1 = 17.2295f,
                    x2 = 4.39082f,
                    y2 = 17.85f,
                    x3 = 5.1559f,
                    y3 = 17.85f,
                )
                // The bottom cap ends on the bar's right side at x 6.54057, which climbs only to
                // 12.1436 before the outline turns right into the triangle.
                curveTo(
                    x1 = 5.92091f,
                    y1 = 17.8499f,
                    x2 = 6.54057f,
                    y2 = 17.2294f,
                    x3 = 6.54057f,
                    y3 = 16.4644f,
                )
                verticalLineTo(y = 12.1436f)
                // Leaves the bar along the triangle's lower edge; the joint spans y 7.85641 to
                // 12.1436, as in SkipNext.
                curveTo(
                    x1 = 7.08751f,
                    y1 = 12.4814f,
                    x2 = 7.6914f,
                    y2 = 12.8348f,
                    x3 = 8.29705f,
                    y3 = 13.1881f,
                )
                lineTo(x = 8.30759f, y = 13.1939f)
                lineTo(x = 11.1383f, y = 14.8459f)
                curveTo(
                    x1 = 12.9619f,
                    y1 = 15.9097f,
                    x2 = 13.8746f,
                    y2 = 16.4411f,
                    x3 = 14.6234f,
                    y3 = 16.3647f,
                )
                // These curves round the bottom-right corner onto the right edge at x 16.7, which
                // is 20 - 3.30005.
                curveTo(
                    x1 = 15.2763f,
                    y1 = 16.2981f,
                    x2 = 15.8697f,
                    y2 = 15.9579f,
                    x3 = 16.2563f,
                    y3 = 15.4276f,
                )
                curveTo(
                    x1 = 16.6996f,
                    y1 = 14.8192f,
                    x2 = 16.7f,
                    y2 = 13.7627f,
                    x3 = 16.7f,
                    y3 = 11.6511f,
                )
                // The right edge runs from 11.6511 up to 8.34896, symmetric about y = 10.
                verticalLineTo(y = 8.34896f)
                curveTo(
                    x1 = 16.7f,
                    y1 = 6.23734f,
                    x2 = 16.6996f,
                    y2 = 5.18185f,
                    x3 = 16.2563f,
                    y3 = 4.57344f,
                )
                curveTo(
                    x1 = 15.8697f,
                    y1 = 4.043f,
                    x2 = 15.2764f,
                    y2 = 3.70195f,
                    x3 = 14.6234f,
                    y3 = 3.63531f,
                )
                curveTo(
                    x1 = 13.8746f,
                    y1 = 3.55898f,
                    x2 = 12.9621f,
                    y2 = 4.09117f,
                    x3 = 11.1383f,
                    y3 = 5.1551f,
                )
                // The upper edge returns left and curves into the bar's right side at y 7.85641.
                lineTo(x = 8.30759f, y = 6.80617f)
                curveTo(
                    x1 = 7.69142f,
                    y1 = 7.1656f,
                    x2 = 7.08453f,
                    y2 = 7.51952f,
                    x3 = 6.54057f,
                    y3 = 7.85641f,
                )
                // The bar's right side rises to the top cap, whose curve lands back on the start
                // point.
                verticalLineTo(y = 3.53566f)
                curveTo(
                    x1 = 6.54057f,
                    y1 = 2.77063f,
                    x2 = 5.92091f,
                    y2 = 2.1501f,
                    x3 = 5.1559f,
                    y3 = 2.15002f,
                )
                // close() seals the single region covering both bar and triangle.
                close()
            }
        }.build()
        // The field was assigned just above, so the assertion holds.
        return skipPrevious!!
    }

/**
 * Cache for the getter, null until the first read.
 */
private var skipPrevious: ImageVector? = null
