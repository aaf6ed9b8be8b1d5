/*
 * Builds, on first read, a 20 by 20 filled black shape: a triangle pointing right with rounded
 * corners, fused to a vertical bar with rounded ends on its right. Afterwards the stored
 * ImageVector is returned. Both parts are one closed outline in a single path, so there is no seam
 * where the triangle meets the bar. The drawing is symmetric about y = 10. SkipPrevious draws the
 * same outline mirrored about x = 10.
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
val ComponentTokens.TertiaryTokens.SkipNext: ImageVector
    get() {
        if (skipNext != null) {
            return skipNext!!
        }
        // Viewport and default size are both 20, one unit per dp.
        skipNext = ImageVector.Builder(
            name = "SkipNext20",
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
                // Starts at the middle of the bar's top. The bar spans x 13.4594 to 16.2297, with
                // a midpoint of about 14.8445, and its rounded ends have a radius of about 1.385.
                moveTo(x = 14.8441f, y = 2.15002f)
                curveTo(
                    x1 = 15.6092f,
                    y1 = 2.15002f,
                    x2 = 16.2297f,
                    y2 = 2.77058f,
                    x3 = 16.2297f,
                    y3 = 3.53566f,
                )
                // The bar's right side runs from 3.53566 down to 16.4644; these sum to 20,
                // matching the y = 10 symmetry.
                verticalLineTo(y = 16.4644f)
                curveTo(
                    x1 = 16.2297f,
                    y1 = 17.2295f,
                    x2 = 15.6092f,
                    y2 = 17.85f,
                    x3 = 14.8441f,
                    y3 = 17.85f,
                )
                // The bottom cap ends on the bar's left side, which rises only to 12.1436 before
                // the outline turns left into the triangle.
                curveTo(
                    x1 = 14.0791f,
                    y1 = 17.8499f,
                    x2 = 13.4594f,
                    y2 = 17.2294f,
                    x3 = 13.4594f,
                    y3 = 16.4644f,
                )
                verticalLineTo(y = 12.1436f)
                // Leaves the bar along the triangle's lower edge. The triangle meets the bar over
                // y 7.85641 to 12.1436, a band of about 4.29 units.
                curveTo(
                    x1 = 12.9125f,
                    y1 = 12.4814f,
                    x2 = 12.3086f,
                    y2 = 12.8348f,
                    x3 = 11.703f,
                    y3 = 13.1881f,
                )
                lineTo(x = 11.6924f, y = 13.1939f)
                lineTo(x = 8.86174f, y = 14.8459f)
                curveTo(
                    x1 = 7.03808f,
                    y1 = 15.9097f,
                    x2 = 6.12541f,
                    y2 = 16.4411f,
                    x3 = 5.37658f,
                    y3 = 16.3647f,
                )
                // These two curves round the bottom-left corner onto the triangle's left edge at x
                // 3.30005.
                curveTo(
                    x1 = 4.72367f,
                    y1 = 16.2981f,
                    x2 = 4.13029f,
                    y2 = 15.9579f,
                    x3 = 3.74372f,
                    y3 = 15.4276f,
                )
                curveTo(
                    x1 = 3.30043f,
                    y1 = 14.8192f,
                    x2 = 3.30005f,
                    y2 = 13.7627f,
                    x3 = 3.30005f,
                    y3 = 11.6511f,
                )
                // The left edge runs from 11.6511 up to 8.34896; these also sum to 20.
                verticalLineTo(y = 8.34896f)
                curveTo(
                    x1 = 3.30005f,
                    y1 = 6.23734f,
                    x2 = 3.30043f,
                    y2 = 5.18185f,
                    x3 = 3.74372f,
                    y3 = 4.57344f,
                )
                curveTo(
                    x1 = 4.13029f,
                    y1 = 4.043f,
                    x2 = 4.72361f,
                    y2 = 3.70195f,
                    x3 = 5.37658f,
                    y3 = 3.63531f,
                )
                curveTo(
                    x1 = 6.12545f,
                    y1 = 3.55898f,
                    x2 = 7.03787f,
                    y2 = 4.09117f,
                    x3 = 8.86174f,
                    y3 = 5.1551f,
                )
                // The upper edge heads back right and curves into the bar's left side at y
                // 7.85641, the mirror of 12.1436.
                lineTo(x = 11.6924f, y = 6.80617f)
                curveTo(
                    x1 = 12.3086f,
                    y1 = 7.1656f,
                    x2 = 12.9155f,
                    y2 = 7.51952f,
                    x3 = 13.4594f,
                    y3 = 7.85641f,
                )
                // The bar's left side continues up to the top cap, whose curve ends at the start
                // point.
                verticalLineTo(y = 3.53566f)
                curveTo(
                    x1 = 13.4594f,
                    y1 = 2.77063f,
                    x2 = 14.0791f,
                    y2 = 2.1501f,
                    x3 = 14.8441f,
                    y3 = 2.15002f,
                )
                // close() seals the single region covering both triangle and bar.
                close()
            }
        }.build()
        // The field was assigned just above, so the assertion holds.
        return skipNext!!
    }

/**
 * Cache for the getter, null until the first read.
 */
private var skipNext: ImageVector? = null
