/*
 * Builds an 18 by 18 dp stroked icon of a chevron resting on a rounded rectangle and caches it in
 * a private field on the first read of tv. A single path holds the open chevron subpath followed
 * by the closed rectangle subpath.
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

private var _tv: ImageVector? = null

public val ComponentTokens.PrimaryTokens.tv: ImageVector
    get() {
        if (_tv != null) return _tv!!
        _tv = ImageVector.Builder(
            name = "Tv18", defaultWidth = 18.0.dp, defaultHeight = 18.0.dp,
            viewportWidth = 18.0f, viewportHeight = 18.0f
        ).apply {
            path(
                fill = null, fillAlpha = 1.0f, stroke = SolidColor(Color(0xFF000000)),
                strokeAlpha = 1.0f, strokeLineWidth = 1.5f, strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round, strokeLineMiter = 4.0f, pathFillType = PathFillType.NonZero
            ) {
                // Each chevron leg moves 3.54 units on both axes. The legs meet at (9.0, 5.46), a
                // point on the rectangle's top edge.
                moveTo(x = 12.53560f, y = 1.92859f)
                lineTo(x = 8.99990f, y = 5.46430f)
                lineTo(x = 5.46418f, y = 1.92859f)
                // The rectangle spans x 1.93 to 16.07 and y 5.46 to 16.07, with corners of radius
                // about 1.41 (3.34275 − 1.92847).
                moveTo(x = 3.34275f, y = 5.46430f)
                horizontalLineTo(x = 14.65700f)
                curveTo(x1 = 15.43810f, y1 = 5.46430f, x2 = 16.07130f, y2 = 6.09750f, x3 = 16.07130f, y3 = 6.87859f)
                verticalLineTo(y = 14.65720f)
                curveTo(x1 = 16.07130f, y1 = 15.43820f, x2 = 15.43810f, y2 = 16.07140f, x3 = 14.65700f, y3 = 16.07140f)
                horizontalLineTo(x = 3.34275f)
                curveTo(x1 = 2.56166f, y1 = 16.07140f, x2 = 1.92847f, y2 = 15.43820f, x3 = 1.92847f, y3 = 14.65720f)
                verticalLineTo(y = 6.87859f)
                curveTo(x1 = 1.92847f, y1 = 6.09750f, x2 = 2.56166f, y2 = 5.46430f, x3 = 3.34275f, y3 = 5.46430f)
                // close() joins the last corner back to the start (3.34, 5.46) with a round stroke
                // join instead of two separate end caps.
                close()
            }
        }.build()
        return _tv!!
    }
