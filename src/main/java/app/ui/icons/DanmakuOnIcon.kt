/*
 * Builds the 32-dp DanmakuOn icon as a Compose ImageVector on the first read of this extension
 * property, then caches it in the private file-level _danmakuOn so every later read returns the
 * same instance. The graphic has four white filled shapes at 92% alpha: a frame outline and three
 * horizontal bars. It also has two stroked shapes in the opaque ARGB colour 0xFFFD7E98: a circle
 * at the frame's lower-right corner and a check mark inside it. The builder uses only literal
 * values, so the cached vector never changes once built.
 */
package app.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import cyc.core.ui.ComponentTokens

/**
 * 自定义弹幕开启图标
 */
val ComponentTokens.TertiaryTokens.DanmakuOn: ImageVector
    get() {
        // A non-null cache skips the builder. The !! is needed because Kotlin will not smart-cast
        // a mutable top-level property, which could change between the check and the read.
        if (_danmakuOn != null) return _danmakuOn!!
        // Viewport and default size are both 32, so one path unit maps to one dp at default size,
        // and scaling the icon scales every coordinate together.
        _danmakuOn = ImageVector.Builder(
            name = "DanmakuOn32",
            defaultWidth = 32.dp,
            defaultHeight = 32.dp,
            viewportWidth = 32f,
            viewportHeight = 32f
        ).apply {
            // Outer frame, a rounded rectangle from about x 6.67 to 24.05 and y 7.14 to 24.52,
            // traced as a thin closed band. Its right edge stops at y 14.33 and its bottom edge at
            // x 18.21, which leaves the lower-right corner open for the circle drawn later at
            // centre (23.1, 20.1) with radius 4.15.
            path(
                fill = SolidColor(Color.White),
                fillAlpha = 0.92f
            ) {
                moveTo(20.0921f, 7.14148f)
                curveTo(22.312f, 7.14149f, 24.0452f, 8.79987f, 24.0452f, 10.9331f)
                verticalLineTo(13.5417f)
                curveTo(24.045f, 14.0148f, 23.7333f, 14.3281f, 23.2588f, 14.3281f)
                curveTo(22.7856f, 14.3281f, 22.4725f, 14.0148f, 22.4723f, 13.5417f)
                verticalLineTo(10.9331f)
                curveTo(22.4722f, 9.74793f, 21.4482f, 8.72406f, 20.1016f, 8.72394f)
                horizontalLineTo(10.6199f)
                curveTo(9.27469f, 8.72405f, 8.25102f, 9.74792f, 8.25095f, 10.9331f)
                verticalLineTo(20.737f)
                curveTo(8.25095f, 21.9222f, 9.27331f, 22.9461f, 10.6199f, 22.9462f)
                horizontalLineTo(17.4098f)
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
            // Lower bar spanning x 10.67 to 17.54 and y 15.16 to 16.68, with rounded ends built
            // from pairs of curves.
            path(
                fill = SolidColor(Color.White),
                fillAlpha = 0.92f
            ) {
                moveTo(16.7779f, 15.1588f)
                curveTo(17.013f, 15.1589f, 17.1981f, 15.2268f, 17.3334f, 15.362f)
                curveTo(17.4686f, 15.4972f, 17.5365f, 15.6824f, 17.5365f, 15.9175f)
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
            // Short bar on the upper row, x 10.81 to 12.98 and y 12 to 13.5. The next path
            // continues this row after a gap of about 0.85 units.
            path(
                fill = SolidColor(Color.White),
                fillAlpha = 0.92f
            ) {
                moveTo(12.2371f, 12f)
                curveTo(12.4724f, 12f, 12.6554f, 12.0678f, 12.7848f, 12.2031f)
                curveTo(12.9141f, 12.3384f, 12.9784f, 12.5207f, 12.9784f, 12.75f)
                curveTo(12.9784f, 12.9793f, 12.9141f, 13.1616f, 12.7848f, 13.2969f)
                curveTo(12.6554f, 13.4322f, 12.4724f, 13.5f, 12.2371f, 13.5f)
                horizontalLineTo(11.5669f)
                curveTo(11.3316f, 13.5f, 11.1458f, 13.4322f, 11.0105f, 13.2969f)
                curveTo(10.8754f, 13.1616f, 10.8082f, 12.9792f, 10.8082f, 12.75f)
                curveTo(10.8083f, 12.5207f, 10.8754f, 12.3384f, 11.0105f, 12.2031f)
                curveTo(11.1458f, 12.0678f, 11.3316f, 12f, 11.5669f, 12f)
                horizontalLineTo(12.2371f)
                close()
            }
            // Longer bar on the same row, x 13.83 to 19.33, with the same 1.5-unit height as the
            // short bar.
            path(
                fill = SolidColor(Color.White),
                fillAlpha = 0.92f
            ) {
                moveTo(18.5843f, 12f)
                curveTo(18.8078f, 12f, 18.9872f, 12.0678f, 19.1225f, 12.2031f)
                curveTo(19.2578f, 12.3384f, 19.3256f, 12.5206f, 19.3256f, 12.75f)
                curveTo(19.3256f, 12.9793f, 19.2492f, 13.1616f, 19.0964f, 13.2969f)
                curveTo(18.9435f, 13.4322f, 18.7725f, 13.5f, 18.5843f, 13.5f)
                horizontalLineTo(14.5669f)
                curveTo(14.3434f, 13.5f, 14.164f, 13.4321f, 14.0287f, 13.2969f)
                curveTo(13.8935f, 13.1616f, 13.8256f, 12.9793f, 13.8256f, 12.75f)
                curveTo(13.8256f, 12.5206f, 13.8935f, 12.3384f, 14.0287f, 12.2031f)
                curveTo(14.164f, 12.0678f, 14.3434f, 12f, 14.5669f, 12f)
                horizontalLineTo(18.5843f)
                close()
            }
            // Stroke-only circle made of four quarter arcs of radius 4.15. They run from the left
            // point (18.95, 20.1) through the top, right and bottom points and back to the start,
            // which puts the centre at (23.1, 20.1). Because fill is null, only the 1.5-unit
            // outline is drawn.
            path(
                fill = null,
                fillAlpha = 1f,
                stroke = SolidColor(Color(0xFFFD7E98)),
                strokeAlpha = 1f,
                strokeLineWidth = 1.5f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f
            ) {
                moveTo(18.95f, 20.1f)
                arcTo(4.15f, 4.15f, 0f, false, true, 23.1f, 15.95f)
                arcTo(4.15f, 4.15f, 0f, false, true, 27.25f, 20.1f)
                arcTo(4.15f, 4.15f, 0f, false, true, 23.1f, 24.25f)
                arcTo(4.15f, 4.15f, 0f, false, true, 18.95f, 20.1f)
                close()
            }
            // Open two-segment check mark, left unclosed so the round caps finish both free ends.
            // It runs from (21.35, 20.15) down to (22.46, 21.4), then up to (24.68, 18.9). The
            // farthest point lies about 1.98 units from the circle's centre, well inside the 4.15
            // radius.
            path(
                fill = null,
                fillAlpha = 1f,
                stroke = SolidColor(Color(0xFFFD7E98)),
                strokeAlpha = 1f,
                strokeLineWidth = 1.3f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4f
            ) {
                moveTo(21.3501f, 20.15f)
                lineTo(22.4613f, 21.4f)
                lineTo(24.6834f, 18.9f)
            }
        }.build()
        return _danmakuOn!!
    }

/**
 * Cache for the getter above. It stays null until the first read and is never reset in this file.
 */
private var _danmakuOn: ImageVector? = null
