/*
 * Builds two 24×24 vector icons on first use and exposes them as extension properties on
 * TertiaryTokens. One is a black glyph framed by an open rectangle, with a ringed check mark in
 * its lower-right corner. The other is a white open frame holding two rows of a dot plus a bar,
 * with a slashed-circle badge in the same corner. Each getter stores its built ImageVector in its
 * own private top-level variable, so later reads return that instance whatever the receiver, which
 * no getter reads. The viewport equals the default dp size, so one path unit is one dp at default
 * size.
 */
package app.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import cyc.core.ui.ComponentTokens.TertiaryTokens

/**
 * On the first read this builds the vector; after that it returns the stored one. The receiver
 * only limits where the property can be called, so every TertiaryTokens instance gets the same
 * cached icon.
 */
val TertiaryTokens.danmakuOn24: ImageVector
    get() {
        // The cache is a mutable top-level property, and Kotlin will not smart-cast one after a
        // null check. Copying it into a local val lets the next line return it as non-null, and
        // the check and the return then see the same value.
        val current = cachedIcon
        if (current != null) return current
        // On a miss, the also block after build() writes the built vector to cachedIcon. The
        // object returned and the object stored are therefore the same.
        return ImageVector.Builder(
            name = "DanmakuOn24",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            // First of two black paths. Stroke is null, so only the fill is painted and the stroke
            // width, cap, join and miter values here have no visible effect. DefaultFillType is
            // non-zero winding, so overlapping subpaths in this block leave a hole only where they
            // wind in opposite directions.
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
                // First subpath: a closed contour spanning about x 8.02 to 10.22 and y 8.67 to
                // 15.37, made of short curves and straight runs. It does not overlap the later
                // subpaths in this block, so its winding has no effect on them.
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
                // Second subpath. It starts at (17.444, 11.755), runs left to x 12.941 around a
                // block of straight and curved segments, and closes through a circular arc around
                // (17.444, 15.252) with radius 21.0 - 17.444 ≈ 3.56. The arc passes the left point
                // x 13.889, the bottom y 18.807 and the right point x 21.0. This disc is the outer
                // edge of the ring that frames the check mark.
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
                // This and the next three subpaths are small rectangles; this one spans x 12.881
                // to 13.711 by y 9.978 to 10.689. They sit inside the previous contour, so under
                // non-zero fill each shows as a hole only where it winds opposite to that contour.
                // Reversing one rectangle's point order therefore switches it between hole and
                // filled.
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
                // Inner circle of radius 19.814 - 17.444 = 2.37 around (17.444, 15.311). It goes
                // bottom, left, top, right, while the outer arc goes left, bottom, right, top.
                // Because they wind in opposite directions, non-zero fill leaves only a ring about
                // 1.2 units wide between them.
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
            // Second black path, filled on its own so its winding does not interact with the first
            // path. It holds the check mark and the open frame around the glyphs.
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
                // A check mark with rounded ends near x 16.0 and x 19.28 and its lowest point near
                // (17.27, 16.68). Every point and control point lies within 2.37 of (17.444,
                // 15.311), so the whole mark sits in the hole of the ring drawn by the first path.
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
                // Open frame about 1.19 units thick. Its outer edge runs x 5.0 to 18.037 and y
                // 5.356 to 18.393, and its inner edge x 6.185 to 16.852. The right side ends at y
                // 10.156 with a round end, and the bottom stops at x 13.059. This leaves the
                // lower-right corner open for the ring, whose left edge is x 13.889 and top y
                // 11.755.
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
 * Holds the built danmakuOn24 vector. Its getter sets it on the first read and reads it on every
 * later access; nothing in this file resets it to null.
 */
private var cachedIcon: ImageVector? = null

/**
 * Plays the same role for DanmakuScroll. Keeping it separate from cachedIcon stops the two icons
 * from returning each other's vector.
 */
private var cachedScrollIcon: ImageVector? = null

/**
 * Builds the vector on the first read and returns the stored one afterwards. As with danmakuOn24,
 * the receiver is ignored, so all TertiaryTokens instances share one cached icon.
 */
val TertiaryTokens.DanmakuScroll: ImageVector
    get() {
        // The !! is needed because a mutable top-level property is not smart-cast after a null
        // check. The property is read twice here: once for the test and once for the return.
        if (cachedScrollIcon != null) return cachedScrollIcon!!

        // The new vector is assigned to the cache before the function returns, so the !! at the
        // end reads the value just stored.
        cachedScrollIcon = ImageVector.Builder(
            name = "DanmakuScrollingrSilent24",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // 路径 1：外层圆角矩形
            path(
                fill = SolidColor(Color.White),
                fillAlpha = 0.92f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType
            ) {
                // Open rounded frame 4.7 - 3.3 = 1.4 units thick, with its outer edge running from
                // 3.3 to 20.2 on both axes. The right side ends in a round cap centred near (19.5,
                // 8.8), and the bottom ends in one centred near (11.0, 19.5). This leaves the
                // lower-right corner open for the badge centred at (17.75, 16.75).
                moveTo(14f, 3.29984f)
                curveTo(15.3445f, 3.29984f, 16.1721f, 3.29208f, 16.8643f, 3.50199f)
                lineTo(17.1416f, 3.59574f)
                curveTo(18.5104f, 4.10574f, 19.5708f, 5.22738f, 19.998f, 6.63578f)
                lineTo(20.0664f, 6.90238f)
                curveTo(20.176f, 7.40647f, 20.1957f, 7.99747f, 20.1992f, 8.79984f)
                curveTo(20.2009f, 9.18651f, 19.8867f, 9.50004f, 19.5f, 9.50004f)
                curveTo(19.1134f, 9.50004f, 18.8003f, 9.18639f, 18.7979f, 8.79984f)
                curveTo(18.7932f, 7.99773f, 18.7748f, 7.55378f, 18.7021f, 7.21586f)
                lineTo(18.6582f, 7.04203f)
                curveTo(18.3583f, 6.05344f, 17.614f, 5.26646f, 16.6533f, 4.90824f)
                lineTo(16.458f, 4.84183f)
                curveTo(16.0146f, 4.70735f, 15.4464f, 4.70023f, 14f, 4.70023f)
                horizontalLineTo(10.4004f)
                curveTo(9.26891f, 4.70023f, 8.46193f, 4.70039f, 7.83008f, 4.75199f)
                curveTo(7.20647f, 4.80294f, 6.81462f, 4.90033f, 6.50195f, 5.05961f)
                curveTo(5.88104f, 5.37598f, 5.37595f, 5.88108f, 5.05957f, 6.50199f)
                curveTo(4.90029f, 6.81465f, 4.80291f, 7.20653f, 4.75195f, 7.83011f)
                curveTo(4.70035f, 8.46195f, 4.7002f, 9.26898f, 4.7002f, 10.4004f)
                verticalLineTo(13.0996f)
                curveTo(4.7002f, 14.2311f, 4.70036f, 15.0381f, 4.75195f, 15.67f)
                curveTo(4.8029f, 16.2935f, 4.9003f, 16.6854f, 5.05957f, 16.9981f)
                curveTo(5.37595f, 17.619f, 5.88103f, 18.1241f, 6.50195f, 18.4405f)
                lineTo(6.62305f, 18.4971f)
                curveTo(6.91602f, 18.6232f, 7.28428f, 18.7035f, 7.83008f, 18.7481f)
                curveTo(8.46193f, 18.7997f, 9.26891f, 18.7998f, 10.4004f, 18.7998f)
                horizontalLineTo(11.0f)
                lineTo(11.1406f, 18.8145f)
                curveTo(11.4598f, 18.8796f, 11.7002f, 19.1617f, 11.7002f, 19.5f)
                curveTo(11.7002f, 19.8384f, 11.4598f, 20.1205f, 11.1406f, 20.1856f)
                lineTo(11.0f, 20.2002f)
                horizontalLineTo(10.4004f)
                curveTo(9.29186f, 20.2002f, 8.41794f, 20.201f, 7.71582f, 20.1436f)
                curveTo(7.09421f, 20.0928f, 6.55991f, 19.9935f, 6.07227f, 19.7842f)
                lineTo(5.86621f, 19.6875f)
                curveTo(4.98196f, 19.2369f, 4.26308f, 18.5181f, 3.8125f, 17.6338f)
                curveTo(3.53587f, 17.0909f, 3.41448f, 16.4945f, 3.35645f, 15.7842f)
                curveTo(3.29909f, 15.0821f, 3.29981f, 14.2081f, 3.29981f, 13.0996f)
                verticalLineTo(10.4004f)
                curveTo(3.29981f, 9.29193f, 3.29908f, 8.41796f, 3.35645f, 7.71586f)
                curveTo(3.41448f, 7.00559f, 3.53586f, 6.40918f, 3.8125f, 5.86625f)
                curveTo(4.26309f, 4.98201f, 4.98196f, 4.26312f, 5.86621f, 3.81254f)
                curveTo(6.40915f, 3.5359f, 7.00554f, 3.41451f, 7.71582f, 3.35648f)
                curveTo(8.41794f, 3.29912f, 9.29186f, 3.29984f, 10.4004f, 3.29984f)
                horizontalLineTo(14f)
                close()
            }

            // 路径 2：下行短点
            path(
                fill = SolidColor(Color.White),
                fillAlpha = 0.92f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType
            ) {

                // Dot of diameter 1.4, centred at (8.5, 12.3), made from two half-arcs that meet
                // at (8.5, 13) and (8.5, 11.6).
                moveTo(8.64063f, 11.6143f)
                curveTo(8.95968f, 11.6794f, 9.20002f, 11.9616f, 9.2002f, 12.2998f)
                curveTo(9.2002f, 12.6383f, 8.9598f, 12.9203f, 8.64063f, 12.9854f)
                lineTo(8.5f, 13f)
                curveTo(8.11349f, 12.9999f, 7.79981f, 12.6864f, 7.79981f, 12.2998f)
                curveTo(7.8f, 11.9135f, 8.11361f, 11.5998f, 8.5f, 11.5996f)
                lineTo(8.64063f, 11.6143f)

                close()
            }

            // 路径 3：下行横线
            path(
                fill = SolidColor(Color.White),
                fillAlpha = 0.92f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType
            ) {

                // Bar 1.4 tall on the same row as the dot, running from x 10.3 to 13.95 with round
                // ends. Its right end stays clear of the badge: at y 13, the circle of radius 4.75
                // around (17.75, 16.75) starts at x 17.75 - sqrt(4.75² - 3.75²) ≈ 14.83.
                moveTo(13.3906f, 11.6143f)
                curveTo(13.7097f, 11.6794f, 13.95f, 11.9616f, 13.9502f, 12.2998f)
                curveTo(13.9502f, 12.6383f, 13.7098f, 12.9203f, 13.3906f, 12.9854f)
                lineTo(13.25f, 13f)
                horizontalLineTo(11f)
                curveTo(10.6135f, 12.9999f, 10.2998f, 12.6864f, 10.2998f, 12.2998f)
                curveTo(10.3f, 11.9135f, 10.6136f, 11.5998f, 11f, 11.5996f)
                horizontalLineTo(13.25f)
                lineTo(13.3906f, 11.6143f)
                close()
            }

            // 路径 4：上行短点
            path(
                fill = SolidColor(Color.White),
                fillAlpha = 0.92f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType
            ) {

                // Dot of diameter 1.4, centred at (7.75, 9.7). It sits 0.75 left of the lower
                // row's dot, so the two rows start at different x.
                moveTo(7.89063f, 9.01469f)
                curveTo(8.2098f, 9.07981f, 8.4502f, 9.36182f, 8.4502f, 9.70023f)
                curveTo(8.4502f, 10.0386f, 8.2098f, 10.3207f, 7.89063f, 10.3858f)
                lineTo(7.75f, 10.4004f)
                curveTo(7.3634f, 10.4004f, 7.04981f, 10.0868f, 7.04981f, 9.70023f)
                curveTo(7.04981f, 9.31363f, 7.3634f, 9.00004f, 7.75f, 9.00004f)
                lineTo(7.89063f, 9.01469f)
                close()

            }

            // 路径 5：上行横线
            path(
                fill = SolidColor(Color.White),
                fillAlpha = 0.92f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType
            ) {

                // Bar on y 9.7 from x 9.55 to 15.75, reaching 1.8 units further right than the
                // lower bar. It can do so because the badge's top is at y 12, entirely below this
                // row.
                moveTo(15.1904f, 9.01469f)
                curveTo(15.5096f, 9.07981f, 15.75f, 9.36182f, 15.75f, 9.70023f)
                curveTo(15.75f, 10.0386f, 15.5096f, 10.3207f, 15.1904f, 10.3858f)
                lineTo(15.0498f, 10.4004f)
                horizontalLineTo(10.25f)
                curveTo(9.8634f, 10.4004f, 9.54981f, 10.0868f, 9.54981f, 9.70023f)
                curveTo(9.54981f, 9.31363f, 9.8634f, 9.00004f, 10.25f, 9.00004f)
                horizontalLineTo(15.0498f)
                lineTo(15.1904f, 9.01469f)
                close()
            }

            // 右下角禁止标志
            path(
                fill = SolidColor(Color(0xFFFD7E98)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.EvenOdd
            ) {

                // This first subpath is the full disc of radius 4.75 around (17.75, 16.75). The
                // next two subpaths are half-discs of radius 21.0996 - 17.75 ≈ 3.35 that lie
                // inside it.
                moveTo(17.75f, 12f)
                curveTo(20.3734f, 12f, 22.5f, 14.1266f, 22.5f, 16.75f)
                curveTo(22.5f, 19.3734f, 20.3734f, 21.5f, 17.75f, 21.5f)
                curveTo(15.1266f, 21.5f, 13f, 19.3734f, 13f, 16.75f)
                curveTo(13f, 14.1266f, 15.1266f, 12f, 17.75f, 12f)
                close()
                // With EvenOdd fill, a point in this half-disc is also inside the outer disc, so
                // it is covered twice and left empty. Only the 1.4-wide ring and the strip between
                // the two half-discs are covered once and painted. This half-disc's straight edge,
                // from (15.9287, 19.5605) to (20.5605, 14.9287), forms one side of the slash.
                moveTo(15.9287f, 19.5605f)
                curveTo(16.4531f, 19.901f, 17.0781f, 20.0996f, 17.75f, 20.0996f)
                curveTo(19.6002f, 20.0996f, 21.0996f, 18.6002f, 21.0996f, 16.75f)
                curveTo(21.0996f, 16.0781f, 20.901f, 15.4531f, 20.5605f, 14.9287f)
                lineTo(15.9287f, 19.5605f)
                close()
                // Second half-disc. Its straight edge lies on x + y = 33.5088, and the previous
                // one lies on x + y = 35.4892. The slash between them is therefore (35.4892 -
                // 33.5088) / sqrt(2) ≈ 1.4 wide, matching the ring.
                moveTo(17.75f, 13.4004f)
                curveTo(15.8998f, 13.4004f, 14.4004f, 14.8998f, 14.4004f, 16.75f)
                curveTo(14.4004f, 17.4214f, 14.5985f, 18.0462f, 14.9385f, 18.5703f)
                lineTo(19.5703f, 13.9385f)
                curveTo(19.0462f, 13.5985f, 18.4214f, 13.4004f, 17.75f, 13.4004f)
                close()
            }
        }.build()

        // Returns the cached vector, which is the instance built on the first call.
        return cachedScrollIcon!!
    }
