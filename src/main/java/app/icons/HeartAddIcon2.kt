/*
 * Supplies a 24 by 24 heart-with-plus icon as an extension property on PrimaryTokens, building it
 * once and caching it in a file-level variable. The first read of the getter runs
 * ImageVector.Builder with two paths, a stroked heart outline and a filled plus badge, and stores
 * the result. Every later read returns that same instance. Both paths are painted black, so any
 * tint comes from whoever draws the vector.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import cyc.core.ui.ComponentTokens.PrimaryTokens

/**
 * Holds the built vector after the first read; null means it has not been built yet, and being
 * private to this file, only the getter below writes it.
 */
private var _heartAddIcon2: ImageVector? = null

public val PrimaryTokens.heartAddIcon2: ImageVector
    get() {
        if (_heartAddIcon2 != null) {
            return _heartAddIcon2!!
        }
        _heartAddIcon2 = ImageVector.Builder(
            name = "HeartAdd24",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // Heart outline, stroked 1.8 wide with round caps and joins and no fill. It starts at
            // the bottom tip (12, 20), runs up the left side, goes over both lobes through the dip
            // at (12, 6.006), and stops at (19.96, 12.06) on the right side without closing, which
            // leaves the lower right open for the plus badge.
            path(
                fill = null,
                fillAlpha = 1.0f,
                stroke = SolidColor(Color.Black),
                strokeAlpha = 1.0f,
                strokeLineWidth = 1.8f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                moveTo(12.0001f, 20.0001f)
                lineTo(4.50006f, 12.5721f)
                curveTo(4.00536f, 12.0907f, 3.6157f, 11.5121f, 3.3556f, 10.8727f)
                curveTo(3.09551f, 10.2333f, 2.97062f, 9.54701f, 2.98879f, 8.85699f)
                curveTo(3.00697f, 8.16697f, 3.16782f, 7.48819f, 3.46121f, 6.86339f)
                curveTo(3.75461f, 6.23859f, 4.17419f, 5.68131f, 4.69354f, 5.22663f)
                curveTo(5.21289f, 4.77196f, 5.82076f, 4.42974f, 6.47887f, 4.22154f)
                curveTo(7.13697f, 4.01333f, 7.83106f, 3.94364f, 8.51743f, 4.01686f)
                curveTo(9.20379f, 4.09007f, 9.86756f, 4.30461f, 10.4669f, 4.64696f)
                curveTo(11.0663f, 4.98931f, 11.5883f, 5.45205f, 12.0001f, 6.00605f)
                curveTo(12.8027f, 4.95049f, 13.9919f, 4.25703f, 15.3058f, 4.07821f)
                curveTo(16.6198f, 3.89939f, 17.951f, 4.24988f, 19.0066f, 5.05255f)
                curveTo(20.0621f, 5.85523f, 20.7556f, 7.04435f, 20.9344f, 8.35833f)
                curveTo(21.1132f, 9.6723f, 20.7627f, 11.0035f, 19.9601f, 12.0591f)
            }
            // Filled plus badge centred on (19, 19): each arm spans 16 to 22 and is 1.8 wide
            // (18.0996 to 19.9004), matching the heart's stroke width, and every arm end is
            // rounded by curves with a radius of about 0.9.
            path(
                fill = SolidColor(Color.Black),
                fillAlpha = 1.0f,
                pathFillType = DefaultFillType
            ) {
                moveTo(19.0f, 15.0996f)
                curveTo(19.497f, 15.0997f, 19.9004f, 15.503f, 19.9004f, 16.0f)
                verticalLineTo(18.0996f)
                horizontalLineTo(22.0f)
                lineTo(22.0918f, 18.1045f)
                curveTo(22.5457f, 18.1505f, 22.9004f, 18.534f, 22.9004f, 19.0f)
                curveTo(22.9004f, 19.466f, 22.5457f, 19.8495f, 22.0918f, 19.8955f)
                lineTo(22.0f, 19.9004f)
                horizontalLineTo(19.9004f)
                verticalLineTo(22.0f)
                curveTo(19.9004f, 22.497f, 19.497f, 22.9003f, 19.0f, 22.9004f)
                curveTo(18.503f, 22.9004f, 18.0996f, 22.497f, 18.0996f, 22.0f)
                verticalLineTo(19.9004f)
                horizontalLineTo(16.0f)
                curveTo(15.503f, 19.9004f, 15.0996f, 19.497f, 15.0996f, 19.0f)
                curveTo(15.0996f, 18.5029f, 15.5029f, 18.0996f, 16.0f, 18.0996f)
                horizontalLineTo(18.0996f)
                verticalLineTo(16.0f)
                curveTo(18.0996f, 15.5029f, 18.5029f, 15.0996f, 19.0f, 15.0996f)
                close()
            }
        }.build()
        return _heartAddIcon2!!
    }
