/*
 * Builds a 20 by 20 dp stroked icon of a circle holding a short vertical bar with a dot above it,
 * and caches it in a private field on the first read of warningCircle. All three shapes share one
 * path with a 1.6-unit stroke.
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

private var _warningCircle: ImageVector? = null

public val ComponentTokens.PrimaryTokens.warningCircle: ImageVector
    get() {
        if (_warningCircle != null) return _warningCircle!!
        _warningCircle = ImageVector.Builder(
            name = "Warning19", defaultWidth = 20.0.dp, defaultHeight = 20.0.dp,
            viewportWidth = 20.0f, viewportHeight = 20.0f
        ).apply {
            path(
                fill = null, fillAlpha = 1.0f, stroke = SolidColor(Color(0xFF000000)),
                strokeAlpha = 1.0f, strokeLineWidth = 1.6f, strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round, strokeLineMiter = 4.0f, pathFillType = PathFillType.NonZero
            ) {
                // The bar runs from y = 9.21 to 13.17 on the centre line x = 10.
                moveTo(x = 10.00000f, y = 9.20833f)
                verticalLineTo(y = 13.16670f)
                // The circle has radius 7.125 and is centred at (10, 10), drawn as four
                // quarter-arc cubics. Their control points sit 3.935 units (7.125 × 0.5523) from
                // each arc end.
                moveTo(x = 10.00000f, y = 17.12500f)
                curveTo(x1 = 6.06497f, y1 = 17.12500f, x2 = 2.87500f, y2 = 13.93500f, x3 = 2.87500f, y3 = 10.00000f)
                curveTo(x1 = 2.87500f, y1 = 6.06497f, x2 = 6.06497f, y2 = 2.87500f, x3 = 10.00000f, y3 = 2.87500f)
                curveTo(x1 = 13.93500f, y1 = 2.87500f, x2 = 17.12500f, y2 = 6.06497f, x3 = 17.12500f, y3 = 10.00000f)
                curveTo(x1 = 17.12500f, y1 = 13.93500f, x2 = 13.93500f, y2 = 17.12500f, x3 = 10.00000f, y3 = 17.12500f)
                close()
                // This closed shape is under 0.08 units wide. With round caps and joins at width
                // 1.6 it renders as a dot about 1.6 units across, centred near (10, 6.87).
                moveTo(x = 10.03940f, y = 6.83333f)
                verticalLineTo(y = 6.91250f)
                lineTo(x = 9.96057f, y = 6.91265f)
                verticalLineTo(y = 6.83333f)
                horizontalLineTo(x = 10.03940f)
                close()
            }
        }.build()
        return _warningCircle!!
    }
