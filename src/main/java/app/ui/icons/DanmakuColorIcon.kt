/*
 * Builds the vector drawing for the danmakuColor icon on first access and caches it in a private
 * top-level variable, so later reads return the same ImageVector instance. The getter checks the
 * cache, builds two white paths at 40% opacity on a 24 by 24 viewport, and stores the result
 * before returning it. The first path is a closed pointed shape drawn as a band about 1.4 units
 * wide. The second is a rounded-square frame of the same band width around it. Both rings get
 * their open centres from inner contours that run in the opposite direction to their outer ones.
 */
package app.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import cyc.core.ui.ComponentTokens

/**
 * Read-only extension property with a custom getter, so every access runs the cache check below
 * rather than holding its own backing field.
 */
val ComponentTokens.TertiaryTokens.danmakuColor: ImageVector
    get() {
        // Copies the cached value into a local so the null check and the return both use one read;
        // after the first successful build this path returns immediately and no Builder is created
        // again.
        var builder = _danmakuColor
        if (builder != null) {
            return builder
        }
        // The viewport equals the default size in dp, so one path unit is one dp when the icon is
        // drawn at 24dp; at other sizes the coordinates below scale proportionally.
        builder = Builder(
            name = "DanmakuColor24",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
        ).apply {
            // A 0.4 alpha on a white fill gives a translucent white; the colour is fixed here and
            // does not follow any theme value.
            path(fill = SolidColor(Color.White), fillAlpha = 0.4f) {
                // Outer contour: it starts at the top point (11.7, 7.5), runs down the right side
                // to the rounded bottom at y 15.9, and returns up the left side, which is
                // clockwise on screen.
                moveTo(11.7f, 7.49976f)
                curveTo(12.0477f, 7.49976f, 12.3931f, 7.61899f, 12.6648f, 7.84741f)
                lineTo(12.6638f, 7.84839f)
                curveTo(13.7939f, 8.79409f, 14.7975f, 10.0721f, 15.2058f, 11.3855f)
                curveTo(15.4123f, 12.05f, 15.4758f, 12.7562f, 15.2888f, 13.4373f)
                curveTo(15.1225f, 14.043f, 14.7699f, 14.5828f, 14.2283f, 15.0261f)
                lineTo(13.9841f, 15.2107f)
                curveTo(13.3735f, 15.6356f, 12.6159f, 15.9001f, 11.7f, 15.9001f)
                curveTo(10.8986f, 15.9001f, 10.2187f, 15.6972f, 9.6521f, 15.3621f)
                lineTo(9.41577f, 15.2107f)
                curveTo(8.73473f, 14.7364f, 8.30123f, 14.1296f, 8.11108f, 13.4373f)
                curveTo(7.92409f, 12.7562f, 7.98755f, 12.05f, 8.19409f, 11.3855f)
                curveTo(8.60266f, 10.0716f, 9.60664f, 8.79223f, 10.7371f, 7.84644f)
                curveTo(11.0086f, 7.61865f, 11.3527f, 7.49977f, 11.7f, 7.49976f)
                close()
                // Inner contour, traced counter-clockwise from (11.7, 8.9); it sits 1.4 units
                // inside the outer top point (8.9 minus 7.5), so the opposite winding leaves a
                // band that thick under the default non-zero fill rule.
                moveTo(11.7f, 8.90015f)
                curveTo(11.6668f, 8.90016f, 11.6446f, 8.91188f, 11.6365f, 8.9187f)
                lineTo(11.6355f, 8.91968f)
                curveTo(10.6365f, 9.75551f, 9.83496f, 10.8232f, 9.53101f, 11.8005f)
                curveTo(9.38145f, 12.2815f, 9.36221f, 12.7072f, 9.46069f, 13.0662f)
                curveTo(9.55618f, 13.4139f, 9.77756f, 13.7562f, 10.2156f, 14.0613f)
                lineTo(10.3611f, 14.155f)
                curveTo(10.7131f, 14.3642f, 11.1484f, 14.4997f, 11.7f, 14.4998f)
                curveTo(12.3301f, 14.4998f, 12.8085f, 14.3228f, 13.1843f, 14.0613f)
                lineTo(13.3386f, 13.9451f)
                curveTo(13.6755f, 13.6705f, 13.8556f, 13.3705f, 13.9392f, 13.0662f)
                curveTo(14.0377f, 12.7072f, 14.0184f, 12.2815f, 13.8689f, 11.8005f)
                curveTo(13.5651f, 10.8232f, 12.7636f, 9.75549f, 11.7644f, 8.91968f)
                lineTo(11.7634f, 8.9187f)
                curveTo(11.7553f, 8.91188f, 11.7332f, 8.90015f, 11.7f, 8.90015f)
                close()
            }
            // Second subpath group: a rounded-square frame in the same translucent white, drawn
            // after the inner shape and not overlapping it.
            path(fill = SolidColor(Color.White), fillAlpha = 0.4f) {
                // Inner edge of the frame, from 4.7 to 18.8 on both axes, traced counter-clockwise
                // starting on the right side at (18.8, 10.4).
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
                // Outer edge, from 3.3 to 20.2 on both axes and traced clockwise; 20.2 minus 18.8
                // gives a frame 1.4 units wide, the same width as the inner shape's band.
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

        // Store the built vector so the early return above serves every later read; without this
        // each access would rebuild both paths.
        _danmakuColor = builder

        return builder
    }

/**
 * Cache slot for the icon, null until the first read of danmakuColor; it is private to this file,
 * so only that getter sets it.
 */
private var _danmakuColor: ImageVector? = null
