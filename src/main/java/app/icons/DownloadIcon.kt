/*
 * Builds a 20 by 20 dp stroked icon of a downward arrow over a lower half circle and caches it in
 * a private field on the first read of download. The builder gets two paths with identical stroke
 * settings: the first holds the arrow and the second the arc.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import cyc.core.ui.ComponentTokens

private var _download: ImageVector? = null

public val ComponentTokens.PrimaryTokens.download: ImageVector
    get() {
        if (_download != null) return _download!!
        _download = ImageVector.Builder(
            name = "Download20", defaultWidth = 20.0.dp, defaultHeight = 20.0.dp,
            viewportWidth = 20.0f, viewportHeight = 20.0f
        ).apply {
            path(
                fill = null, fillAlpha = 1.0f, stroke = SolidColor(Color(0xFF000000)),
                strokeAlpha = 1.0f, strokeLineWidth = 1.7f, strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round, strokeLineMiter = 4.0f, pathFillType = PathFillType.NonZero
            ) {
                // The shaft runs from y = 2.5 to 12.5 along x = 10. Both arrowhead legs restart at
                // its tip, so each leg is a separate straight stroke.
                moveTo(x = 10.00010f, y = 2.50000f)
                verticalLineTo(y = 12.50000f)
                moveTo(x = 10.00010f, y = 12.50000f)
                // Each leg moves 3.33 units up and 3.33 units sideways, a 45-degree slope, ending
                // at x = 13.33 or 6.67.
                lineTo(x = 13.33340f, y = 9.16667f)
                moveTo(x = 10.00010f, y = 12.50000f)
                lineTo(x = 6.66675f, y = 9.16667f)
            }
            path(
                fill = null, fillAlpha = 1.0f, stroke = SolidColor(Color(0xFF000000)),
                strokeAlpha = 1.0f, strokeLineWidth = 1.7f, strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round, strokeLineMiter = 4.0f, pathFillType = PathFillType.NonZero
            ) {
                // This is the lower half of a circle of radius 7.5 centred at (10, 10). It goes
                // from (2.5, 10) through (10, 17.5) to (17.5, 10) in four 45-degree cubic segments
                // and is left open at the top.
                moveTo(x = 2.50000f, y = 10.00000f)
                curveTo(x1 = 2.50000f, y1 = 11.98910f, x2 = 3.29018f, y2 = 13.89680f, x3 = 4.69670f, y3 = 15.30330f)
                curveTo(x1 = 6.10322f, y1 = 16.70980f, x2 = 8.01088f, y2 = 17.50000f, x3 = 10.00000f, y3 = 17.50000f)
                curveTo(x1 = 11.98910f, y1 = 17.50000f, x2 = 13.89680f, y2 = 16.70980f, x3 = 15.30330f, y3 = 15.30330f)
                curveTo(x1 = 16.70980f, y1 = 13.89680f, x2 = 17.50000f, y2 = 11.98910f, x3 = 17.50000f, y3 = 10.00000f)
            }
        }.build()
        return _download!!
    }
