/*
 * Builds a 24 by 24 vector icon on first use and caches it in a file-level variable. The icon is a
 * rounded-square ring with a short horizontal bar in its lower half, both filled white at 40
 * percent alpha. The getter returns the cached value if there is one. Otherwise it runs
 * ImageVector.Builder with two path blocks, stores the result and returns it. The ring is two
 * nested contours in one path, and the bar is a separate path drawn after it.
 */
package app.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import cyc.core.ui.ComponentTokens.TertiaryTokens

/**
 * Holds the built icon once the getter has run; null means it has not been built yet, and only the
 * getter below writes it.
 */
private var _DanmakuBottom: ImageVector? = null

/**
 * Declared on TertiaryTokens so it reads as a token, but the getter never uses the receiver; the
 * result depends only on the cached field.
 */
val TertiaryTokens.DanmakuBottom: ImageVector
    get() {
        // Returning early on a cache hit skips rebuilding every path command on later reads.
        _DanmakuBottom?.let { return it }

        // The viewport equals the default size, so one path unit maps to one dp; a point at 12f
        // lands 12.dp from the edge at default size.
        return ImageVector.Builder(
            name = "DanmakuBottom24",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // === Rounded-square frame ===
            path(
                fill = SolidColor(Color.White),
                fillAlpha = 0.4f,
            ) {
                // Inner contour of the ring at an inset of 4.7002, traced up the right side, left
                // along the top, down the left and right along the bottom; it winds opposite to
                // the outer contour, so the default non-zero fill leaves the inside empty, and
                // reversing either one would fill the whole square.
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
                // Outer contour at an inset of 3.29981, traced the other way round: down the
                // right, left along the bottom, up the left. The gap to the inner contour, 4.7002
                // minus 3.29981, makes a ring about 1.4 units wide.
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

            // === Horizontal bar near the bottom ===
            path(
                fill = SolidColor(Color.White),
                fillAlpha = 0.4f,
            ) {
                // The bar runs from x 8.25 to 15.25 and y 14.8 to 16.2, so it is 7 units long and
                // 1.4 tall, matching the ring width; its midpoint 11.75 equals the frame's centre,
                // (3.29981 + 20.2002) / 2.
                moveTo(15.25f, 14.8f)
                lineTo(15.3906f, 14.8146f)
                curveTo(15.7098f, 14.8798f, 15.9502f, 15.1618f, 15.9502f, 15.5002f)
                curveTo(15.9502f, 15.8386f, 15.7098f, 16.1206f, 15.3906f, 16.1857f)
                lineTo(15.25f, 16.2004f)
                horizontalLineTo(8.25f)
                // Half-circle cap of radius 0.7 on the left end; the two curves from 15.3906 round
                // the right end at 15.25 the same way.
                curveTo(7.8634f, 16.2004f, 7.54981f, 15.8868f, 7.54981f, 15.5002f)
                curveTo(7.54981f, 15.1136f, 7.8634f, 14.8f, 8.25f, 14.8f)
                horizontalLineTo(15.25f)
                close()
            }
        }.build()
            .also { _DanmakuBottom = it }
    }
