package app.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import cyc.core.ui.ComponentTokens.TertiaryTokens

/**
 * The getter never reads its receiver, so every TertiaryTokens value gets the same icon instance
 * from one shared cache.
 */
val TertiaryTokens.danmakuOn24: ImageVector
    get() {
        // Copied to a local because a mutable top-level var cannot be smart-cast. The null check
        // and the returned value must come from the same read.
        val current = cachedIcon
        // After the first access the icon is returned without rebuilding. Later changes to the
        // path data below only show up in a fresh process.
        if (current != null) return current
        // The 24 by 24 viewport matches the 24dp default size, so one path unit draws as one dp at
        // default size. Every coordinate below must stay within 0 to 24. The built result is
        // stored in cachedIcon as the last step.
        return ImageVector.Builder(
            name = "DanmakuOn24",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            // This path is fill only. Stroke is null, so the stroke alpha, width, cap, join and
            // miter values have no visible effect.
            path(
                fill = SolidColor(Color.Black),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType,
            ) {
                // This first subpath is a closed glyph outline on the left of the frame. It ends
                // at its own start point (9.32597, 14.185) before close().
                moveTo(9.32597f, 14.185f)
                curveTo(9.32597f, 14.245f, 9.26597f, 14.304f, 9.20697f, 14.363f)
                curveTo(9.20697f, 14.423f, 9.20697f, 14.423f, 9.14797f, 14.481f)
                horizontalLineTo(8.96997f)
                curveTo(8.91097f, 14.481f, 8.85197f, 14.422f, 8.73297f, 14.363f)
                curveTo(8.61497f, 14.244f, 8.49597f, 14.244f, 8.37797f, 14.244f)
                curveTo(8.25897f, 14.244f, 8.19997f, 14.304f, 8.14097f, 14.422f)
                curveTo(8.08097f, 14.6f, 8.02197f, 14.719f, 8.08097f, 14.837f)
                curveTo(8.14097f, 14.956f, 8.25897f, 15.074f, 8.43697f, 15.133f)
                curveTo(8.67397f, 15.252f, 8.91097f, 15.37f, 9.08897f, 15.37f)
                curveTo(9.26697f, 15.37f, 9.38497f, 15.311f, 9.56297f, 15.252f)
                curveTo(9.68097f, 15.192f, 9.79997f, 15.015f, 9.91897f, 14.837f)
                curveTo(10.037f, 14.659f, 10.096f, 14.363f, 10.156f, 14.067f)
                curveTo(10.215f, 13.77f, 10.215f, 13.356f, 10.215f, 12.881f)
                curveTo(10.215f, 12.704f, 10.215f, 12.585f, 10.155f, 12.467f)
                curveTo(10.155f, 12.348f, 10.096f, 12.289f, 10.037f, 12.23f)
                curveTo(9.97697f, 12.17f, 9.91897f, 12.111f, 9.85897f, 12.111f)
                curveTo(9.79997f, 12.111f, 9.68097f, 12.051f, 9.56297f, 12.051f)
                horizontalLineTo(8.79297f)
                curveTo(8.79297f, 12.051f, 8.73297f, 11.993f, 8.79297f, 11.933f)
                lineTo(8.85197f, 11.4f)
                curveTo(8.85197f, 11.34f, 8.85197f, 11.281f, 8.91197f, 11.281f)
                horizontalLineTo(9.56297f)
                curveTo(9.79997f, 11.281f, 9.91897f, 11.222f, 10.037f, 11.104f)
                curveTo(10.156f, 10.985f, 10.215f, 10.807f, 10.215f, 10.511f)
                verticalLineTo(9.50399f)
                curveTo(10.215f, 9.26699f, 10.155f, 9.02999f, 10.096f, 8.91099f)
                curveTo(10.0204f, 8.83096f, 9.92825f, 8.76832f, 9.82603f, 8.7274f)
                curveTo(9.72381f, 8.68648f, 9.61393f, 8.66826f, 9.50397f, 8.67399f)
                horizontalLineTo(8.37797f)
                curveTo(8.25897f, 8.67399f, 8.14097f, 8.67399f, 8.08097f, 8.73399f)
                curveTo(8.02197f, 8.85199f, 8.02197f, 8.91099f, 8.02197f, 9.08899f)
                curveTo(8.02197f, 9.20699f, 8.02197f, 9.32599f, 8.08197f, 9.38499f)
                curveTo(8.14097f, 9.44499f, 8.25897f, 9.50399f, 8.37797f, 9.50399f)
                horizontalLineTo(9.26697f)
                curveTo(9.32597f, 9.50399f, 9.38497f, 9.50399f, 9.38497f, 9.56299f)
                verticalLineTo(10.037f)
                curveTo(9.38497f, 10.156f, 9.38497f, 10.215f, 9.32497f, 10.215f)
                curveTo(9.32497f, 10.215f, 9.26697f, 10.275f, 9.20697f, 10.275f)
                horizontalLineTo(8.73297f)
                curveTo(8.61497f, 10.275f, 8.55597f, 10.275f, 8.43697f, 10.333f)
                curveTo(8.37697f, 10.333f, 8.31897f, 10.393f, 8.31897f, 10.393f)
                curveTo(8.2564f, 10.4582f, 8.21493f, 10.5408f, 8.19997f, 10.63f)
                curveTo(8.19997f, 10.748f, 8.13997f, 10.867f, 8.13997f, 10.985f)
                lineTo(8.02197f, 11.993f)
                verticalLineTo(12.407f)
                curveTo(8.02197f, 12.526f, 8.08197f, 12.585f, 8.14097f, 12.644f)
                curveTo(8.19997f, 12.704f, 8.25897f, 12.704f, 8.37797f, 12.763f)
                horizontalLineTo(9.32597f)
                curveTo(9.38597f, 12.763f, 9.44397f, 12.763f, 9.44397f, 12.823f)
                curveTo(9.44397f, 12.881f, 9.50397f, 12.941f, 9.50397f, 13.059f)
                curveTo(9.50397f, 13.356f, 9.50397f, 13.652f, 9.44397f, 13.829f)
                curveTo(9.44397f, 13.949f, 9.38497f, 14.126f, 9.32597f, 14.185f)
                close()
                // The glyph on the right and the outer disc of the badge are one subpath. The
                // disc's rightmost point is 21.0, which leaves 3 units of margin inside the
                // viewport. Around the disc it runs left, bottom, right, top.
                moveTo(17.444f, 11.755f)
                curveTo(16.141f, 11.755f, 15.014f, 12.467f, 14.422f, 13.475f)
                horizontalLineTo(12.941f)
                verticalLineTo(13.0f)
                horizontalLineTo(13.889f)
                curveTo(14.185f, 13.0f, 14.363f, 12.94f, 14.481f, 12.822f)
                curveTo(14.6f, 12.704f, 14.659f, 12.526f, 14.659f, 12.23f)
                verticalLineTo(9.97799f)
                curveTo(14.659f, 9.68099f, 14.6f, 9.50399f, 14.481f, 9.38499f)
                curveTo(14.363f, 9.26699f, 14.185f, 9.20699f, 13.889f, 9.20699f)
                curveTo(13.889f, 9.14799f, 13.949f, 9.14799f, 13.949f, 9.08899f)
                curveTo(13.889f, 9.08899f, 13.889f, 9.02899f, 13.889f, 9.02899f)
                curveTo(13.949f, 8.85199f, 14.007f, 8.73299f, 13.949f, 8.67399f)
                curveTo(13.949f, 8.55599f, 13.889f, 8.49599f, 13.77f, 8.37799f)
                curveTo(13.652f, 8.31799f, 13.533f, 8.31799f, 13.474f, 8.31799f)
                curveTo(13.356f, 8.37799f, 13.296f, 8.43699f, 13.178f, 8.61499f)
                curveTo(13.118f, 8.73299f, 13.059f, 8.79299f, 13.0f, 8.91099f)
                curveTo(12.94f, 9.02999f, 12.881f, 9.08899f, 12.822f, 9.20699f)
                horizontalLineTo(12.112f)
                curveTo(12.052f, 9.08899f, 11.992f, 8.96999f, 11.992f, 8.91099f)
                curveTo(11.933f, 8.79299f, 11.874f, 8.73299f, 11.815f, 8.61499f)
                curveTo(11.755f, 8.43699f, 11.637f, 8.37799f, 11.519f, 8.37799f)
                curveTo(11.4f, 8.37799f, 11.281f, 8.37799f, 11.163f, 8.49599f)
                curveTo(11.044f, 8.61499f, 10.985f, 8.67399f, 10.985f, 8.79299f)
                curveTo(10.985f, 8.91099f, 10.985f, 9.02999f, 11.104f, 9.14799f)
                lineTo(11.163f, 9.20799f)
                lineTo(11.223f, 9.26699f)
                curveTo(10.985f, 9.26699f, 10.807f, 9.32599f, 10.689f, 9.44399f)
                curveTo(10.57f, 9.50399f, 10.511f, 9.74099f, 10.511f, 9.97799f)
                verticalLineTo(12.17f)
                curveTo(10.511f, 12.467f, 10.571f, 12.644f, 10.689f, 12.763f)
                curveTo(10.807f, 12.881f, 10.985f, 12.941f, 11.281f, 12.941f)
                horizontalLineTo(12.111f)
                verticalLineTo(13.415f)
                horizontalLineTo(10.748f)
                curveTo(10.57f, 13.415f, 10.452f, 13.415f, 10.393f, 13.475f)
                curveTo(10.333f, 13.533f, 10.274f, 13.593f, 10.274f, 13.77f)
                verticalLineTo(14.007f)
                curveTo(10.274f, 14.067f, 10.334f, 14.126f, 10.334f, 14.126f)
                curveTo(10.393f, 14.126f, 10.393f, 14.186f, 10.452f, 14.186f)
                horizontalLineTo(12.112f)
                verticalLineTo(14.956f)
                curveTo(12.112f, 15.133f, 12.17f, 15.252f, 12.23f, 15.311f)
                curveTo(12.289f, 15.371f, 12.407f, 15.43f, 12.526f, 15.43f)
                curveTo(12.704f, 15.43f, 12.822f, 15.37f, 12.881f, 15.311f)
                curveTo(12.941f, 15.251f, 12.941f, 15.133f, 12.941f, 14.956f)
                verticalLineTo(14.186f)
                horizontalLineTo(14.067f)
                curveTo(13.9504f, 14.5294f, 13.8903f, 14.8894f, 13.889f, 15.252f)
                curveTo(13.889f, 17.207f, 15.489f, 18.807f, 17.444f, 18.807f)
                curveTo(19.4f, 18.807f, 21.0f, 17.207f, 21.0f, 15.252f)
                curveTo(21.0f, 13.296f, 19.4f, 11.755f, 17.444f, 11.755f)
                close()
                // These small closed rectangles sit inside the glyph above. Each must stay a
                // separate closed subpath so the fill rule can decide whether it is cut out.
                moveTo(12.881f, 9.97799f)
                horizontalLineTo(13.651f)
                curveTo(13.711f, 9.97799f, 13.711f, 9.97799f, 13.711f, 10.037f)
                verticalLineTo(10.689f)
                horizontalLineTo(12.881f)
                verticalLineTo(9.97799f)
                close()
                moveTo(12.881f, 11.4f)
                horizontalLineTo(13.711f)
                verticalLineTo(12.111f)
                horizontalLineTo(12.941f)
                verticalLineTo(11.4f)
                horizontalLineTo(12.881f)
                close()
                moveTo(12.111f, 12.17f)
                horizontalLineTo(11.341f)
                verticalLineTo(11.46f)
                horizontalLineTo(12.111f)
                verticalLineTo(12.17f)
                close()
                moveTo(12.111f, 10.748f)
                horizontalLineTo(11.281f)
                verticalLineTo(10.037f)
                horizontalLineTo(12.111f)
                verticalLineTo(10.748f)
                close()
                // The inner circle has centre (17.444, 15.311) and radius about 2.37 (19.814 -
                // 17.444). It runs bottom, left, top, right, the opposite way to the outer disc.
                // Under the default non-zero fill this leaves a ring. Reversing either circle
                // would fill the hole.
                moveTo(17.444f, 17.681f)
                curveTo(16.816f, 17.6791f, 16.2142f, 17.4289f, 15.7702f, 16.9848f)
                curveTo(15.3261f, 16.5407f, 15.0758f, 15.939f, 15.074f, 15.311f)
                curveTo(15.0758f, 14.683f, 15.3261f, 14.0813f, 15.7702f, 13.6372f)
                curveTo(16.2142f, 13.1931f, 16.816f, 12.9428f, 17.444f, 12.941f)
                curveTo(18.072f, 12.9428f, 18.6737f, 13.1931f, 19.1178f, 13.6372f)
                curveTo(19.5618f, 14.0813f, 19.8121f, 14.683f, 19.814f, 15.311f)
                curveTo(19.8121f, 15.939f, 19.5618f, 16.5407f, 19.1178f, 16.9848f)
                curveTo(18.6737f, 17.4289f, 18.072f, 17.6791f, 17.444f, 17.681f)
                close()
            }
            // This is a second path, so its shapes are filled independently of the ring's winding
            // and draw over it.
            path(
                fill = SolidColor(Color.Black),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType,
            ) {
                // The check mark lies within x 15.7 to 19.3 and y 14.0 to 16.7. That keeps it
                // inside the ring's hole, whose radius is about 2.37 around (17.444, 15.311).
                moveTo(18.215f, 14.304f)
                lineTo(17.207f, 15.311f)
                lineTo(16.793f, 14.956f)
                curveTo(16.556f, 14.719f, 16.2f, 14.778f, 15.963f, 15.015f)
                curveTo(15.726f, 15.252f, 15.785f, 15.607f, 16.023f, 15.845f)
                lineTo(16.852f, 16.555f)
                curveTo(16.97f, 16.675f, 17.089f, 16.675f, 17.267f, 16.675f)
                curveTo(17.444f, 16.675f, 17.563f, 16.615f, 17.681f, 16.496f)
                lineTo(19.104f, 15.074f)
                curveTo(19.1602f, 15.0204f, 19.205f, 14.9561f, 19.2355f, 14.8847f)
                curveTo(19.2661f, 14.8134f, 19.2819f, 14.7366f, 19.2819f, 14.659f)
                curveTo(19.2819f, 14.5813f, 19.2661f, 14.5045f, 19.2355f, 14.4332f)
                curveTo(19.205f, 14.3619f, 19.1602f, 14.2975f, 19.104f, 14.244f)
                curveTo(18.807f, 14.067f, 18.453f, 14.067f, 18.215f, 14.304f)
                close()
                // The frame is drawn as an outer and an inner rounded edge joined at two rounded
                // ends. It stops at x 13.059 on the bottom edge and at y 10.156 on the right edge.
                // This leaves the lower-right corner open where the badge sits. Extending either
                // end would run the frame under the ring.
                moveTo(13.059f, 17.207f)
                horizontalLineTo(7.963f)
                curveTo(6.956f, 17.207f, 6.185f, 16.437f, 6.185f, 15.548f)
                verticalLineTo(8.19996f)
                curveTo(6.185f, 7.31096f, 6.955f, 6.53996f, 7.963f, 6.53996f)
                horizontalLineTo(15.074f)
                curveTo(16.081f, 6.53996f, 16.852f, 7.31096f, 16.852f, 8.19996f)
                verticalLineTo(10.156f)
                curveTo(16.852f, 10.511f, 17.089f, 10.748f, 17.444f, 10.748f)
                curveTo(17.8f, 10.748f, 18.037f, 10.511f, 18.037f, 10.156f)
                verticalLineTo(8.19996f)
                curveTo(18.037f, 6.59996f, 16.733f, 5.35596f, 15.074f, 5.35596f)
                horizontalLineTo(7.963f)
                curveTo(6.303f, 5.35596f, 5.0f, 6.65896f, 5.0f, 8.19996f)
                verticalLineTo(15.548f)
                curveTo(5.0f, 17.148f, 6.304f, 18.393f, 7.963f, 18.393f)
                horizontalLineTo(13.059f)
                curveTo(13.415f, 18.393f, 13.652f, 18.156f, 13.652f, 17.8f)
                curveTo(13.6517f, 17.6428f, 13.5892f, 17.4921f, 13.478f, 17.3809f)
                curveTo(13.3669f, 17.2698f, 13.2162f, 17.2072f, 13.059f, 17.207f)
                close()
            }
        }.build().also { cachedIcon = it }
    }

/**
 * Set once on first access and never cleared. Reads and writes are not synchronized.
 */
private var cachedIcon: ImageVector? = null
