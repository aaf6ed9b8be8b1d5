/*
 * Builds a 32 by 32 white vector icon lazily and caches it in a file-level variable, so the
 * drawing commands run only on the first read of the property. The getter checks the cache, and
 * only when it is empty runs an ImageVector.Builder that stacks six filled paths in order: a small
 * rounded bar, a hexagonal ring, an open rectangular frame, and three short horizontal bars. Each
 * path uses the same white fill at 0.92 alpha and no stroke, so every shape is drawn as a filled
 * area. The getter never reads its TertiaryTokens receiver, so every receiver shares the one
 * cached instance.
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
import cyc.core.ui.ComponentTokens

/**
 * Danmaku settings icon, built once and cached.
 */
val ComponentTokens.TertiaryTokens.danmakuSettings: ImageVector
    get(){
        // Fast path: after the first build the cached vector is returned as is, so callers get the
        // same ImageVector object each time and the paths below are not rebuilt.
        if (_danmakuSettings != null) return _danmakuSettings!!
        // Viewport and default size are both 32, so one path unit equals one dp; at a density of
        // 2.0 the icon measures 64 by 64 pixels and a point such as x 24.0 lands at pixel 48.
        _danmakuSettings = ImageVector.Builder(
            name = "DanmakuSettings32",
            defaultWidth = 32.0.dp,
            defaultHeight = 32.0.dp,
            viewportWidth = 32.0f,
            viewportHeight = 32.0f
        ).apply {
                // Rounded bar with caps of radius about 0.667, from x 22.22 to 24.0 and y 19.64 to
                // 20.98. It sits at the centre height of the hexagon below (y 20.31), inside that
                // shape's hole, so it shows as a mark within the ring.
                path(
                    fill = SolidColor(Color(0xFFFFFFFF)),
                    fillAlpha = 0.920000013f,
                    stroke = null,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap,
                    strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType
                ) {
                    // Each curveTo pair bends a quarter turn around an end, which turns the
                    // straight edges into round caps; horizontalLineTo then draws the flat top and
                    // bottom edges.
                    moveTo(24.0001f, 19.6441f)
                    curveTo(24.3682f, 19.6441f, 24.6666f, 19.9427f, 24.6667f, 20.3108f)
                    curveTo(24.6667f, 20.6789f, 24.3683f, 20.9774f, 24.0001f, 20.9774f)
                    horizontalLineTo(22.2223f)
                    curveTo(21.8541f, 20.9774f, 21.5556f, 20.6789f, 21.5556f, 20.3108f)
                    curveTo(21.5558f, 19.9427f, 21.8542f, 19.6441f, 22.2223f, 19.6441f)
                    horizontalLineTo(24.0001f)
                    close()
                }
                // EvenOdd matters here: the path has an outer and an inner contour, and with this
                // rule the area inside both is left unfilled, which makes a ring. With the default
                // nonzero rule the hole would fill in unless the inner contour ran the opposite
                // way.
                path(
                    fill = SolidColor(Color(0xFFFFFFFF)),
                    fillAlpha = 0.920000013f,
                    stroke = null,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap,
                    strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.EvenOdd
                ) {
                    // Outer contour: a hexagon with rounded corners, spanning x 18.13 to 28.09 and
                    // y 15.69 to 24.93, with its centre near (23.11, 20.31).
                    moveTo(23.7996f, 15.6892f)
                    curveTo(24.0569f, 15.6892f, 24.3522f, 15.6874f, 24.6095f, 15.7127f)
                    curveTo(24.8617f, 15.7374f, 25.1597f, 15.7936f, 25.4671f, 15.9436f)
                    lineTo(25.599f, 16.0139f)
                    lineTo(25.7266f, 16.0929f)
                    curveTo(26.0101f, 16.283f, 26.2079f, 16.5122f, 26.356f, 16.7179f)
                    curveTo(26.4316f, 16.8229f, 26.5065f, 16.9392f, 26.5782f, 17.0573f)
                    lineTo(26.7831f, 17.4054f)
                    lineTo(27.4662f, 18.5833f)
                    lineTo(27.6685f, 18.9366f)
                    curveTo(27.7357f, 19.058f, 27.8004f, 19.1811f, 27.8542f, 19.2995f)
                    curveTo(27.9748f, 19.5645f, 28.0886f, 19.9017f, 28.0886f, 20.3108f)
                    curveTo(28.0886f, 20.7206f, 27.9739f, 21.0582f, 27.8534f, 21.3229f)
                    curveTo(27.746f, 21.5588f, 27.5957f, 21.8134f, 27.4662f, 22.0364f)
                    // Tiny step of about 0.001 units where the right corner meets the lower
                    // slanted edge; it is far below one pixel at 32 dp.
                    lineTo(27.4671f, 22.0373f)
                    lineTo(26.7831f, 23.2161f)
                    curveTo(26.6541f, 23.4385f, 26.5071f, 23.6947f, 26.356f, 23.9045F)
                    curveTo(26.1866f, 24.1396F, 25.952f, 24.4053F, 25.599f, 24.6085F)
                    curveTo(25.2456f, 24.812f, 24.8976f, 24.8814F, 24.6095F, 24.9097F)
                    curveTo(24.3522f, 24.935F, 24.0569f, 24.9331F, 23.7996f, 24.9331f)
                    horizontalLineTo(22.4228f)
                    curveTo(22.1655f, 24.9331f, 21.8702f, 24.935F, 21.6129f, 24.9097f)
                    curveTo(21.3248f, 24.8814f, 20.9768f, 24.812f, 20.6233f, 24.6085f)
                    curveTo(20.2704f, 24.4053f, 20.0358f, 24.1396f, 19.8664f, 23.9045f)
                    curveTo(19.7908f, 23.7995f, 19.7159f, 23.6831f, 19.6442f, 23.5651f)
                    lineTo(19.4393f, 23.2161f)
                    lineTo(18.7553f, 22.0373f)
                    lineTo(18.7562f, 22.0364f)
                    curveTo(18.6267f, 21.8134f, 18.4764f, 21.5588f, 18.369f, 21.3229f)
                    curveTo(18.2636f, 21.0914f, 18.1626f, 20.8044f, 18.139f, 20.4618f)
                    // Leftmost point of the outer contour at x 18.1338; the short lineTo on each
                    // side joins the upper and lower left corner curves.
                    lineTo(18.1338f, 20.3108f)
                    lineTo(18.139f, 20.1606f)
                    curveTo(18.1626f, 19.818f, 18.2636f, 19.531f, 18.369f, 19.2995f)
                    curveTo(18.4766f, 19.0632f, 18.6265f, 18.8075f, 18.7562f, 18.5842f)
                    lineTo(19.4393f, 17.4062f)
                    lineTo(19.6442f, 17.0573f)
                    curveTo(19.7159f, 16.9392f, 19.7908f, 16.8229f, 19.8664f, 16.7179f)
                    curveTo(20.0358f, 16.4827f, 20.2703f, 16.2171f, 20.6233f, 16.0139f)
                    lineTo(20.7553f, 15.9436f)
                    curveTo(21.0627f, 15.7936f, 21.3607f, 15.7374f, 21.6129f, 15.7127f)
                    curveTo(21.8702f, 15.6874f, 22.1655f, 15.6892f, 22.4228f, 15.6892f)
                    horizontalLineTo(23.7996f)
                    close()
                    // Inner contour, traced after close() so the even-odd rule cuts it out. It
                    // spans x 19.56 to 26.67 at the centre height, which leaves a ring about 1.42
                    // units wide on the left (19.5556 minus 18.1338).
                    moveTo(22.0444f, 17.1128f)
                    curveTo(21.7129f, 17.1192f, 21.5085f, 17.1452f, 21.3325f, 17.2465f)
                    curveTo(21.098f, 17.3817f, 20.9548f, 17.6279f, 20.6694f, 18.1198f)
                    lineTo(19.9862f, 19.2986f)
                    curveTo(19.6994f, 19.7926f, 19.5558f, 20.0396f, 19.5556f, 20.3108f)
                    curveTo(19.5556f, 20.582f, 19.6993f, 20.8295f, 19.9862f, 21.3238f)
                    lineTo(20.6694f, 22.5026f)
                    curveTo(20.9548f, 22.9946f, 21.098f, 23.2407f, 21.3325f, 23.3759f)
                    curveTo(21.5085f, 23.4771f, 21.7129f, 23.5023f, 22.0444f, 23.5087f)
                    lineTo(22.4228f, 23.5113f)
                    horizontalLineTo(23.7996f)
                    lineTo(24.178f, 23.5087f)
                    curveTo(24.454f, 23.5034f, 24.642f, 23.4855f, 24.7987f, 23.421f)
                    lineTo(24.8898f, 23.3759f)
                    curveTo(25.0657f, 23.2745f, 25.1905f, 23.1111f, 25.3621f, 22.8281f)
                    lineTo(25.553f, 22.5026f)
                    lineTo(26.2362f, 21.3238f)
                    curveTo(26.4872f, 20.8914f, 26.6284f, 20.6481f, 26.6598f, 20.4123f)
                    lineTo(26.6667f, 20.3108f)
                    curveTo(26.6666f, 20.0396f, 26.5234f, 19.7926f, 26.2362f, 19.2986f)
                    lineTo(25.553f, 18.1198f)
                    curveTo(25.2676f, 17.6279f, 25.1244f, 17.3817f, 24.8898f, 17.2465f)
                    curveTo(24.7139f, 17.1452f, 24.5095f, 17.1192f, 24.178f, 17.1128f)
                    lineTo(23.7996f, 17.1111f)
                    horizontalLineTo(22.4228f)
                    lineTo(22.0444f, 17.1128f)
                    close()
                }
                // Outline frame drawn as one closed contour that traces the outer edge and then
                // the inner edge, so the default nonzero fill covers only the band between them,
                // about 1.58 units thick.
                path(
                    fill = SolidColor(Color(0xFFFFFFFF)),
                    fillAlpha = 0.920000013f,
                    stroke = null,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap,
                    strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType
                ) {
                    // The start point is on the outer top edge. The path goes right to x 24.05,
                    // down the right side, then back along the inner edges.
                    moveTo(20.0921f, 7.14148f)
                    curveTo(22.312f, 7.14149f, 24.0452f, 8.79987f, 24.0452f, 10.9331f)
                    // The right side stops at y 13.54 and turns back in a round cap at y 14.33, so
                    // the frame is open at the lower right. That gap lies just above the hexagon
                    // ring, which begins at y 15.69.
                    verticalLineTo(13.5417f)
                    curveTo(24.045f, 14.0148f, 23.7333f, 14.3281f, 23.2588f, 14.3281f)
                    curveTo(22.7856f, 14.3281f, 22.4725f, 14.0148f, 22.4723f, 13.5417f)
                    verticalLineTo(10.9331f)
                    curveTo(22.4722f, 9.74793f, 21.4482f, 8.72406f, 20.1016f, 8.72394f)
                    // Inner top edge at y 8.72, one band width below the outer top edge at y 7.14.
                    horizontalLineTo(10.6199f)
                    curveTo(9.27469f, 8.72405f, 8.25102f, 9.74792f, 8.25095f, 10.9331f)
                    verticalLineTo(20.737f)
                    curveTo(8.25095f, 21.9222f, 9.27331f, 22.9461f, 10.6199f, 22.9462f)
                    horizontalLineTo(17.4098f)
                    // Rounded end of the bottom edge near x 17.4 to 18.2, just left of the
                    // hexagon's leftmost point at x 18.13. With the right-side cut, this leaves
                    // room for the ring at the lower right corner.
                    curveTo(17.6195f, 22.9452f, 17.8214f, 23.0279f, 17.9706f, 23.1753f)
                    curveTo(18.1197f, 23.3228f, 18.2044f, 23.5238f, 18.2058f, 23.7335f)
                    curveTo(18.2057f, 24.208f, 17.8931f, 24.52f, 17.4185f, 24.52f)
                    horizontalLineTo(10.6199f)
                    curveTo(8.40143f, 24.5198f, 6.66694f, 22.8614f, 6.66675f, 20.7283f)
                    verticalLineTo(10.9331f)
                    curveTo(6.66681f, 8.87453f, 8.4005f, 7.14148f, 10.6138f, 7.14148f)
                    horizontalLineTo(20.0921f)
                    close()
                }
                // First horizontal bar, wider than the others: x 10.67 to 17.54 and y 15.16 to
                // 16.68, inside the frame's inner edges (x from 8.25, y from 8.72).
                path(
                    fill = SolidColor(Color(0xFFFFFFFF)),
                    fillAlpha = 0.920000013f,
                    stroke = null,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap,
                    strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType
                ) {
                    // The curves round each end by moving about 0.68 units in x and y, which makes
                    // a pill with nearly semicircular ends.
                    moveTo(16.7779f, 15.1588f)
                    curveTo(17.013f, 15.1589f, 17.1981f, 15.2268f, 17.3334f, 15.362f)
                    curveTo(17.4686f, 15.4972f, 17.5365f, 15.6824f, 17.5365f, 15.9175f)
                    // This curve's first control point, at x 17.5718, lies past the 17.5365 end
                    // point, which bulges the right cap out a little on its way down to the bottom
                    // edge at y 16.68.
                    curveTo(17.5718f, 16.1175f, 17.5188f, 16.2913f, 17.3777f, 16.4384f)
                    curveTo(17.2366f, 16.5853f, 17.0663f, 16.6652f, 16.8664f, 16.6771f)
                    horizontalLineTo(11.4081f)
                    curveTo(11.1847f, 16.6653f, 11.0051f, 16.5917f, 10.8699f, 16.4566f)
                    curveTo(10.7346f, 16.3213f, 10.6667f, 16.1383f, 10.6667f, 15.9088f)
                    curveTo(10.6668f, 15.6795f, 10.7346f, 15.4972f, 10.8699f, 15.362f)
                    curveTo(11.0052f, 15.2267f, 11.1846f, 15.1588f, 11.4081f, 15.1588f)
                    horizontalLineTo(16.7779f)
                    close()
                }
                // Short bar on the upper row: x 10.81 to 12.98 and y 12.0 to 13.5, height 1.5.
                path(
                    fill = SolidColor(Color(0xFFFFFFFF)),
                    fillAlpha = 0.920000013f,
                    stroke = null,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap,
                    strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType
                ) {
                    // The bar has the same rounded-end pattern as the bar below at 163, with end
                    // radius 0.75 (half of the 1.5 height).
                    moveTo(12.2371f, 12.0f)
                    curveTo(12.4724f, 12.0f, 12.6554f, 12.0678f, 12.7848f, 12.2031f)
                    curveTo(12.9141f, 12.3384f, 12.9784f, 12.5207f, 12.9784f, 12.75f)
                    curveTo(12.9784f, 12.9793f, 12.9141f, 13.1616f, 12.7848f, 13.2969f)
                    curveTo(12.6554f, 13.4322f, 12.4724f, 13.5f, 12.2371f, 13.5f)
                    horizontalLineTo(11.5669f)
                    curveTo(11.3316f, 13.5f, 11.1458f, 13.4322f, 11.0105f, 13.2969f)
                    curveTo(10.8754f, 13.1616f, 10.8082f, 12.9792f, 10.8082f, 12.75f)
                    curveTo(10.8083f, 12.5207f, 10.8754f, 12.3384f, 11.0105f, 12.2031f)
                    curveTo(11.1458f, 12.0678f, 11.3316f, 12.0f, 11.5669f, 12.0f)
                    horizontalLineTo(12.2371f)
                    close()
                }
                // Longer bar on the same row as the short one at 187, from x 13.83 to 19.33. The
                // two bars are separated by a gap of 0.85 units (13.8256 minus 12.9784).
                path(
                    fill = SolidColor(Color(0xFFFFFFFF)),
                    fillAlpha = 0.920000013f,
                    stroke = null,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap,
                    strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType
                ) {
                    // The path goes clockwise from the top-right corner: the right cap, then back
                    // along the bottom, then the left cap.
                    moveTo(18.5843f, 12.0f)
                    curveTo(18.8078f, 12.0f, 18.9872f, 12.0678f, 19.1225f, 12.2031f)
                    curveTo(19.2578f, 12.3384f, 19.3256f, 12.5206f, 19.3256f, 12.75f)
                    // The lower half of the right cap runs through x 19.25 and 19.10, not back
                    // through 19.3256, so this end is rounded unevenly, unlike the symmetric cap
                    // of the bar at 198.
                    curveTo(19.3256f, 12.9793f, 19.2492f, 13.1616f, 19.0964f, 13.2969f)
                    curveTo(18.9435f, 13.4322f, 18.7725f, 13.5f, 18.5843f, 13.5f)
                    horizontalLineTo(14.5669f)
                    curveTo(14.3434f, 13.5f, 14.164f, 13.4321f, 14.0287f, 13.2969f)
                    curveTo(13.8935f, 13.1616f, 13.8256f, 12.9793f, 13.8256f, 12.75f)
                    curveTo(13.8256f, 12.5206f, 13.8935f, 12.3384f, 14.0287f, 12.2031f)
                    curveTo(14.164f, 12.0678f, 14.3434f, 12.0f, 14.5669f, 12.0f)
                    horizontalLineTo(18.5843f)
                    close()
                }
            }.build()
            // The build result was assigned just above, so the non-null assertion holds when
            // control reaches this line.
            return _danmakuSettings!!
        }

/** Cached danmaku settings icon. */
private var _danmakuSettings: ImageVector? = null
