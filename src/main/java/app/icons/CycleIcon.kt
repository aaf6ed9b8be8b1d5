/*
 * Builds a 14 by 14 dp stroked icon of two arcs with right-angle arrowheads and caches it in a
 * private field on the first read of cycle. One path holds four open subpaths: two arrowhead
 * corners and two arcs. Each of the two arcs, and each of the two corners, is its partner turned
 * 180 degrees about the centre (7, 7).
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

private var _cycle: ImageVector? = null

public val ComponentTokens.PrimaryTokens.cycle: ImageVector
    get() {
        if (_cycle != null) return _cycle!!
        _cycle = ImageVector.Builder(
            name = "Cycle13", defaultWidth = 14.0.dp, defaultHeight = 14.0.dp,
            viewportWidth = 14.0f, viewportHeight = 14.0f
        ).apply {
            path(
                fill = null, fillAlpha = 1.0f, stroke = SolidColor(Color(0xFF000000)),
                strokeAlpha = 1.0f, strokeLineWidth = 1.3f, strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round, strokeLineMiter = 4.0f, pathFillType = PathFillType.NonZero
            ) {
                // The lower-right arrowhead is a corner at (10.79, 9.17) with arms 2.71 units long
                // running left and down. The lower arc ends beside it at (10.74, 9.18).
                moveTo(x = 8.08333f, y = 9.16667f)
                horizontalLineTo(x = 10.79170f)
                verticalLineTo(y = 11.87500f)
                // This corner mirrors the first through the centre: 8.08333 + 5.91667 = 14 and
                // 9.16667 + 4.83333 = 14, so each point maps to (14 − x, 14 − y).
                moveTo(x = 5.91667f, y = 4.83333f)
                horizontalLineTo(x = 3.20833f)
                verticalLineTo(y = 2.12500f)
                // The upper arc is four cubics running from the right side over the top to (3.25,
                // 4.82), next to the upper-left arrowhead.
                moveTo(x = 11.01780f, y = 5.37684f)
                curveTo(x1 = 10.71410f, y1 = 4.62515f, x2 = 10.20560f, y2 = 3.97373f, x3 = 9.55017f, y3 = 3.49662f)
                curveTo(x1 = 8.89469f, y1 = 3.01952f, x2 = 8.11863f, y2 = 2.73574f, x3 = 7.30998f, y3 = 2.67778f)
                curveTo(x1 = 6.50132f, y1 = 2.61981f, x2 = 5.69245f, y2 = 2.78984f, x3 = 4.97563f, y3 = 3.16858f)
                curveTo(x1 = 4.25880f, y1 = 3.54732f, x2 = 3.66270f, y2 = 4.11971f, x3 = 3.25488f, y3 = 4.82040f)
                // The lower arc is the upper one turned about the centre; its start satisfies
                // 2.98193 + 11.0178 = 14 on x.
                moveTo(x = 2.98193f, y = 8.62341f)
                curveTo(x1 = 3.28564f, y1 = 9.37511f, x2 = 3.79413f, y2 = 10.02650f, x3 = 4.44960f, y3 = 10.50360f)
                curveTo(x1 = 5.10508f, y1 = 10.98070f, x2 = 5.88193f, y2 = 11.26420f, x3 = 6.69059f, y3 = 11.32210f)
                curveTo(x1 = 7.49924f, y1 = 11.38010f, x2 = 8.30745f, y2 = 11.21010f, x3 = 9.02428f, y3 = 10.83130f)
                curveTo(x1 = 9.74110f, y1 = 10.45260f, x2 = 10.33680f, y2 = 9.88032f, x3 = 10.74460f, y3 = 9.17963f)
            }
        }.build()
        return _cycle!!
    }
