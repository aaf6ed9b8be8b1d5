/*
 * Builds a 24 by 24 dp stroked icon with the same layout as warningCircle, scaled up: a circle, a
 * vertical bar inside it and a dot above the bar. All three sit in one path with a 1.8-unit
 * stroke, cached in a private field on the first read of warning.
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

private var _warning: ImageVector? = null

public val ComponentTokens.PrimaryTokens.warning: ImageVector
    get() {
        if (_warning != null) return _warning!!
        _warning = ImageVector.Builder(
            name = "Warning24", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
            viewportWidth = 24.0f, viewportHeight = 24.0f
        ).apply {
            path(
                fill = null, fillAlpha = 1.0f, stroke = SolidColor(Color(0xFF000000)),
                strokeAlpha = 1.0f, strokeLineWidth = 1.8f, strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round, strokeLineMiter = 4.0f, pathFillType = PathFillType.NonZero
            ) {
                // The bar runs from y = 11 to 16 on x = 12, the circle's vertical centre line.
                moveTo(x = 12.00000f, y = 11.00000f)
                verticalLineTo(y = 16.00000f)
                // The circle has radius 9 and is centred at (12, 12). Each quarter arc's control
                // points sit 4.9706 units (9 × 0.5523) from its ends.
                moveTo(x = 12.00000f, y = 21.00000f)
                curveTo(x1 = 7.02944f, y1 = 21.00000f, x2 = 3.00000f, y2 = 16.97060f, x3 = 3.00000f, y3 = 12.00000f)
                curveTo(x1 = 3.00000f, y1 = 7.02944f, x2 = 7.02944f, y2 = 3.00000f, x3 = 12.00000f, y3 = 3.00000f)
                curveTo(x1 = 16.97060f, y1 = 3.00000f, x2 = 21.00000f, y2 = 7.02944f, x3 = 21.00000f, y3 = 12.00000f)
                curveTo(x1 = 21.00000f, y1 = 16.97060f, x2 = 16.97060f, y2 = 21.00000f, x3 = 12.00000f, y3 = 21.00000f)
                close()
                // This closed outline is about 0.1 by 0.1 units. The 1.8-wide round stroke turns
                // it into a dot centred near (12, 8.05).
                moveTo(x = 12.04980f, y = 8.00000f)
                verticalLineTo(y = 8.10000f)
                lineTo(x = 11.95020f, y = 8.10020f)
                verticalLineTo(y = 8.00000f)
                horizontalLineTo(x = 12.04980f)
                close()
            }
        }.build()
        return _warning!!
    }
