/*
 * Supplies an 18 by 18 open padlock icon as a PrimaryTokens extension property, built on first
 * read and cached in a file-level variable. Body and shackle use the closed lock's dimensions, but
 * here they form one contour under the default fill rule, and the shackle's right leg stops short
 * above the body.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import cyc.core.ui.ComponentTokens.PrimaryTokens

private var _lockOpenIcon: ImageVector? = null

public val PrimaryTokens.lockOpenIcon: ImageVector
    get() {
        if (_lockOpenIcon != null) {
            return _lockOpenIcon!!
        }
        _lockOpenIcon = ImageVector.Builder(
            name = "LockOpen17",
            defaultWidth = 18.dp,
            defaultHeight = 18.dp,
            viewportWidth = 18f,
            viewportHeight = 18f
        ).apply {
            path(
                fill = SolidColor(Color.Black),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // The contour starts at the top of the shackle (9, 2.2), runs down the outer left
                // side, goes around the body, and comes back along the body's top edge to x 6.45,
                // so no separate hole contour is needed.
                moveTo(9.00005f, 2.20001f)
                curveTo(7.87288f, 2.20001f, 6.79187f, 2.64778f, 5.99484f, 3.44481f)
                curveTo(5.19782f, 4.24184f, 4.75005f, 5.32284f, 4.75005f, 6.45001f)
                verticalLineTo(8.15001f)
                curveTo(4.29918f, 8.15001f, 3.86678f, 8.32912f, 3.54797f, 8.64793f)
                curveTo(3.22916f, 8.96674f, 3.05005f, 9.39914f, 3.05005f, 9.85001f)
                verticalLineTo(14.1f)
                curveTo(3.05005f, 14.5509f, 3.22916f, 14.9833f, 3.54797f, 15.3021f)
                curveTo(3.86678f, 15.6209f, 4.29918f, 15.8f, 4.75005f, 15.8f)
                horizontalLineTo(13.25f)
                curveTo(13.7009f, 15.8f, 14.1333f, 15.6209f, 14.4521f, 15.3021f)
                curveTo(14.7709f, 14.9833f, 14.95f, 14.5509f, 14.95f, 14.1f)
                verticalLineTo(9.85001f)
                curveTo(14.95f, 9.39914f, 14.7709f, 8.96674f, 14.4521f, 8.64793f)
                curveTo(14.1333f, 8.32912f, 13.7009f, 8.15001f, 13.25f, 8.15001f)
                horizontalLineTo(6.45005f)
                // From the body's top edge it climbs the inside of the shackle to (11.47, 5.81),
                // so the right leg ends about 1.7 above the body top at y 8.15.
                verticalLineTo(6.45001f)
                curveTo(6.44984f, 5.82921f, 6.6761f, 5.22965f, 7.08641f, 4.76377f)
                curveTo(7.49672f, 4.29789f, 8.06289f, 3.99769f, 8.67875f, 3.91947f)
                curveTo(9.29461f, 3.84125f, 9.91785f, 3.99038f, 10.4316f, 4.33889f)
                curveTo(10.9453f, 4.68741f, 11.3143f, 5.21137f, 11.4693f, 5.81251f)
                // These curves form a small rounded end cap, lowest near (12.17, 6.44), turning
                // from the inner edge near x 11.5 to the outer edge near x 13.1, so the open leg
                // ends in a round tip rather than a square cut.
                curveTo(11.5257f, 6.03085f, 11.6664f, 6.21785f, 11.8607f, 6.33238f)
                curveTo(11.9569f, 6.38909f, 12.0633f, 6.4263f, 12.1738f, 6.44189f)
                curveTo(12.2844f, 6.45748f, 12.3969f, 6.45114f, 12.505f, 6.42324f)
                curveTo(12.6131f, 6.39533f, 12.7147f, 6.34641f, 12.8039f, 6.27925f)
                curveTo(12.8931f, 6.2121f, 12.9682f, 6.12804f, 13.0249f, 6.03186f)
                curveTo(13.0816f, 5.93568f, 13.1188f, 5.82928f, 13.1344f, 5.71872f)
                curveTo(13.15f, 5.60817f, 13.1437f, 5.49562f, 13.1157f, 5.38751f)
                // The last two curves follow the outer right side of the shackle back up to
                // exactly the start point (9.00005, 2.20001) before close().
                curveTo(12.8799f, 4.47526f, 12.3477f, 3.6672f, 11.6028f, 3.09025f)
                curveTo(10.8578f, 2.5133f, 9.94229f, 2.20016f, 9.00005f, 2.20001f)
                close()
            }
        }.build()
        return _lockOpenIcon!!
    }
