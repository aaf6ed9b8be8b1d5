/*
 * Builds the 24-dp DanmakuScrolling icon as a Compose ImageVector the first time the extension
 * property is read, then keeps it in the private _danmakuScrolling and returns that same instance
 * afterwards. Every shape is white at 40% alpha, so the whole glyph renders dim against its
 * background. One path holds four rounded bars in two staggered rows. A second path holds a
 * rounded-square ring built from two nested contours, whose opposite winding leaves the centre
 * hollow. Only literal values feed the builder, so the cached vector is fixed once created.
 */
package app.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import cyc.core.ui.ComponentTokens

/**
 * 自定义滚动弹幕图标
 */
val ComponentTokens.TertiaryTokens.DanmakuScrolling: ImageVector
    get() {
        // Returns the cached vector when present. The !! is required because a mutable top-level
        // var cannot be smart-cast after the null check.
        if (_danmakuScrolling != null) return _danmakuScrolling!!
        // Viewport matches the 24-dp default size, so the coordinates below are dp at default
        // size.
        _danmakuScrolling = ImageVector.Builder(
            name = "DanmakuScrollingr24",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // Four closed pills share one path. They do not overlap, so grouping them changes
            // nothing about which areas get filled.
            path(
                fill = SolidColor(Color.White),
                fillAlpha = 0.40f
            ) {
                // Lower row, left piece: a pill from x 7.8 to 9.2 across y 11.6 to 13.
                moveTo(8.64062f, 11.6142f)
                curveTo(8.95968f, 11.6793f, 9.20002f, 11.9615f, 9.2002f, 12.2998f)
                curveTo(9.2002f, 12.6382f, 8.9598f, 12.9202f, 8.64062f, 12.9853f)
                lineTo(8.5f, 13.0f)
                curveTo(8.11349f, 12.9999f, 7.7998f, 12.6863f, 7.7998f, 12.2998f)
                curveTo(7.8f, 11.9134f, 8.11361f, 11.5997f, 8.5f, 11.5996f)
                lineTo(8.64062f, 11.6142f)
                close()
                // Lower row, long piece from x 10.3 to 16.45 at the same height, about 1.1 units
                // (10.2998 − 9.2002) to the right of the short piece.
                moveTo(15.8906f, 11.6142f)
                curveTo(16.2097f, 11.6793f, 16.45f, 11.9615f, 16.4502f, 12.2998f)
                curveTo(16.4502f, 12.6382f, 16.2098f, 12.9202f, 15.8906f, 12.9853f)
                lineTo(15.75f, 13.0f)
                horizontalLineTo(11.0f)
                curveTo(10.6135f, 12.9999f, 10.2998f, 12.6863f, 10.2998f, 12.2998f)
                curveTo(10.3f, 11.9134f, 10.6136f, 11.5997f, 11.0f, 11.5996f)
                horizontalLineTo(15.75f)
                lineTo(15.8906f, 11.6142f)
                close()
                // Upper row, left piece from x 7.05 to 8.45 across y 9 to 10.4. The upper pieces
                // sit about 0.75 units left of the lower ones (7.05 versus 7.8), which staggers
                // the rows.
                moveTo(7.89062f, 9.01461f)
                curveTo(8.2098f, 9.07974f, 8.4502f, 9.36175f, 8.4502f, 9.70016f)
                curveTo(8.4502f, 10.0386f, 8.2098f, 10.3206f, 7.89062f, 10.3857f)
                lineTo(7.75f, 10.4004f)
                curveTo(7.3634f, 10.4004f, 7.0498f, 10.0868f, 7.0498f, 9.70016f)
                curveTo(7.0498f, 9.31356f, 7.3634f, 8.99996f, 7.75f, 8.99996f)
                lineTo(7.89062f, 9.01461f)
                close()
                // Upper row, long piece from x 9.55 to 15.75. It ends about 0.7 units left of the
                // lower long piece's right end at 16.45.
                moveTo(15.1904f, 9.01461f)
                curveTo(15.5096f, 9.07974f, 15.75f, 9.36175f, 15.75f, 9.70016f)
                curveTo(15.75f, 10.0386f, 15.5096f, 10.3206f, 15.1904f, 10.3857f)
                lineTo(15.0498f, 10.4004f)
                horizontalLineTo(10.25f)
                curveTo(9.8634f, 10.4004f, 9.5498f, 10.0868f, 9.5498f, 9.70016f)
                curveTo(9.5498f, 9.31356f, 9.8634f, 8.99996f, 10.25f, 8.99996f)
                horizontalLineTo(15.0498f)
                lineTo(15.1904f, 9.01461f)
                close()
            }
            // Frame ring in a single path. Under the builder's default non-zero fill rule, the
            // inner and outer contours below must keep opposite directions. If both ran the same
            // way, the winding inside would add up and the ring would fill in as a solid rounded
            // square.
            path(
                fill = SolidColor(Color.White),
                fillAlpha = 0.40f
            ) {
                // Inner contour, a square from 4.7 to 18.8 with rounded corners. It starts on the
                // right edge and goes up, then left along the top, so it runs counter-clockwise on
                // screen, where y grows downward.
                moveTo(18.7998f, 10.4004f)
                curveTo(18.7998f, 9.26891f, 18.7997f, 8.46193f, 18.748f, 7.83008f)
                curveTo(18.7035f, 7.28428f, 18.6231f, 6.91602f, 18.4971f, 6.62305f)
                lineTo(18.4404f, 6.50195f)
                curveTo(18.124f, 5.88102f, 17.619f, 5.37595f, 16.998f, 5.05957f)
                curveTo(16.6854f, 4.90029f, 16.2935f, 4.80291f, 15.6699f, 4.75195f)
                curveTo(15.0381f, 4.70035f, 14.2311f, 4.7002f, 13.0996f, 4.7002f)
                horizontalLineTo(10.4004f)
                curveTo(9.26891f, 4.7002f, 8.46193f, 4.70035f, 7.83008f, 4.75195f)
                curveTo(7.20645f, 4.80291f, 6.81463f, 4.90029f, 6.50195f, 5.05957f)
                curveTo(5.88102f, 5.37595f, 5.37595f, 5.88102f, 5.05957f, 6.50195f)
                curveTo(4.90029f, 6.81463f, 4.80291f, 7.20645f, 4.75195f, 7.83008f)
                curveTo(4.70035f, 8.46193f, 4.7002f, 9.26891f, 4.7002f, 10.4004f)
                verticalLineTo(13.0996f)
                curveTo(4.7002f, 14.2311f, 4.70035f, 15.0381f, 4.75195f, 15.6699f)
                curveTo(4.80291f, 16.2935f, 4.90029f, 16.6854f, 5.05957f, 16.998f)
                curveTo(5.37595f, 17.619f, 5.88102f, 18.124f, 6.50195f, 18.4404f)
                lineTo(6.62305f, 18.4971f)
                curveTo(6.91602f, 18.6231f, 7.28428f, 18.7035f, 7.83008f, 18.748f)
                curveTo(8.46193f, 18.7997f, 9.26891f, 18.7998f, 10.4004f, 18.7998f)
                horizontalLineTo(13.0996f)
                curveTo(14.2311f, 18.7998f, 15.0381f, 18.7997f, 15.6699f, 18.748f)
                curveTo(16.2935f, 18.6971f, 16.6854f, 18.5997f, 16.998f, 18.4404f)
                lineTo(17.2256f, 18.3125f)
                curveTo(17.7424f, 17.9954f, 18.1637f, 17.5413f, 18.4404f, 16.998f)
                lineTo(18.4971f, 16.877f)
                curveTo(18.6231f, 16.584f, 18.7035f, 16.2157f, 18.748f, 15.6699f)
                curveTo(18.7997f, 15.0381f, 18.7998f, 14.2311f, 18.7998f, 13.0996f)
                verticalLineTo(10.4004f)
                close()
                // Outer contour, a square from 3.3 to 20.2 that starts on the right edge and goes
                // down, which is clockwise on screen. The gap between the two squares, 4.7 − 3.3 =
                // 1.4 units, is the ring's thickness on each side.
                moveTo(20.2002f, 13.0996f)
                curveTo(20.2002f, 14.2081f, 20.2009f, 15.0821f, 20.1436f, 15.7842f)
                curveTo(20.0928f, 16.4058f, 19.9935f, 16.9401f, 19.7842f, 17.4277f)
                lineTo(19.6875f, 17.6338f)
                curveTo(19.2931f, 18.4077f, 18.6935f, 19.0553f, 17.957f, 19.5068f)
                lineTo(17.6338f, 19.6875f)
                curveTo(17.0908f, 19.9641f, 16.4945f, 20.0855f, 15.7842f, 20.1436f)
                curveTo(15.0821f, 20.2009f, 14.2081f, 20.2002f, 13.0996f, 20.2002f)
                horizontalLineTo(10.4004f)
                curveTo(9.29186f, 20.2002f, 8.41794f, 20.2009f, 7.71582f, 20.1436f)
                curveTo(7.09421f, 20.0928f, 6.55991f, 19.9935f, 6.07227f, 19.7842f)
                lineTo(5.86621f, 19.6875f)
                curveTo(4.98194f, 19.2369f, 4.26309f, 18.5181f, 3.8125f, 17.6338f)
                curveTo(3.53585f, 17.0908f, 3.41448f, 16.4945f, 3.35645f, 15.7842f)
                curveTo(3.29908f, 15.0821f, 3.29981f, 14.2081f, 3.29981f, 13.0996f)
                verticalLineTo(10.4004f)
                curveTo(3.29981f, 9.29186f, 3.29908f, 8.41794f, 3.35645f, 7.71582f)
                curveTo(3.41448f, 7.00552f, 3.53585f, 6.40916f, 3.8125f, 5.86621f)
                curveTo(4.26309f, 4.98194f, 4.98194f, 4.26309f, 5.86621f, 3.8125f)
                curveTo(6.40916f, 3.53585f, 7.00552f, 3.41448f, 7.71582f, 3.35645f)
                curveTo(8.41794f, 3.29908f, 9.29186f, 3.29981f, 10.4004f, 3.29981f)
                horizontalLineTo(13.0996f)
                curveTo(14.2081f, 3.29981f, 15.0821f, 3.29908f, 15.7842f, 3.35645f)
                curveTo(16.4945f, 3.41448f, 17.0908f, 3.53585f, 17.6338f, 3.8125f)
                curveTo(18.5181f, 4.26309f, 19.2369f, 4.98194f, 19.6875f, 5.86621f)
                lineTo(19.7842f, 6.07227f)
                curveTo(19.9935f, 6.55991f, 20.0928f, 7.09421f, 20.1436f, 7.71582f)
                curveTo(20.2009f, 8.41794f, 20.2002f, 9.29186f, 20.2002f, 10.4004f)
                verticalLineTo(13.0996f)
                close()
            }
        }.build()
        return _danmakuScrolling!!
    }

/**
 * Holds the built vector. It stays null until the getter first runs and is not cleared anywhere in
 * this file.
 */
private var _danmakuScrolling: ImageVector? = null
