/*
 * Builds a 32 by 32 dp vector icon from five white filled paths at 92 percent opacity, and hands
 * it out through an extension property whose getter caches the result. On the first read, the
 * getter assembles the paths with ImageVector.Builder, stores the built image in a file-private
 * variable and returns it. Every later read returns that same stored instance. The shapes are a
 * rounded frame that is open at its lower right, three rounded bars inside the frame, and a ring
 * with a diagonal bar that sits in the frame's gap.
 */
package app.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import cyc.core.ui.ComponentTokens

/**
 * The getter never reads its receiver, which only places the property under
 * ComponentTokens.TertiaryTokens, so the unused-receiver warning is silenced.
 */
@Suppress("UnusedReceiverParameter")
val ComponentTokens.TertiaryTokens.DanmakuOff: ImageVector
    get() {
        // Returns the stored icon once it has been built. The !! is needed because Kotlin cannot
        // smart-cast a mutable top-level property after a null check.
        if (cachedDanmakuOff != null) 
            return cachedDanmakuOff!!

        // The viewport matches the default size, so one path unit maps to one dp, and every
        // coordinate below lies between 0 and 32.
        val icon = ImageVector.Builder(
            name = "DanmakuOff32", 
            defaultWidth = 32.dp, 
            defaultHeight = 32.dp, 
            viewportWidth = 32f, 
            viewportHeight = 32f
        ).apply {
            // Frame outline about 1.58 units thick (outer left edge at x 6.67, inner at 8.25),
            // drawn as one closed contour. It runs along the outer top and right edges, turns at a
            // rounded end, comes back along the inner edges, turns at a second rounded end, then
            // follows the outer bottom and left edges back to the start.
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
                moveTo(x = 20.0921f, y = 7.14148f)
                curveTo(x1 = 22.312f, y1 = 7.14149f, x2 = 24.0452f, y2 = 8.79987f, x3 = 24.0452f, y3 = 10.9331f)
                verticalLineTo(y = 13.5417f)
                // Rounded end of the right side at y 14.33, joining the outer edge at x 24.05 to
                // the inner edge at x 22.47; the side stops here, which opens the lower-right
                // corner.
                curveTo(x1 = 24.045f, y1 = 14.0148f, x2 = 23.7333f, y2 = 14.3281f, x3 = 23.2588f, y3 = 14.3281f)
                curveTo(x1 = 22.7856f, y1 = 14.3281f, x2 = 22.4725f, y2 = 14.0148f, x3 = 22.4723f, y3 = 13.5417f)
                verticalLineTo(y = 10.9331f)
                curveTo(x1 = 22.4722f, y1 = 9.74793f, x2 = 21.4482f, y2 = 8.72406f, x3 = 20.1016f, y3 = 8.72394f)
                horizontalLineTo(x = 10.6199f)
                curveTo(x1 = 9.27469f, y1 = 8.72405f, x2 = 8.25102f, y2 = 9.74792f, x3 = 8.25095f, y3 = 10.9331f)
                verticalLineTo(y = 20.737f)
                curveTo(x1 = 8.25095f, y1 = 21.9222f, x2 = 9.27331f, y2 = 22.9461f, x3 = 10.6199f, y3 = 22.9462f)
                horizontalLineTo(x = 17.4098f)
                // These three curves round the open end of the bottom side near x 18.2, stepping
                // from the inner edge at y 22.95 out to the outer edge at y 24.52.
                curveTo(x1 = 17.6195f, y1 = 22.9452f, x2 = 17.8214f, y2 = 23.0279f, x3 = 17.9706f, y3 = 23.1753f)
                curveTo(x1 = 18.1197f, y1 = 23.3228f, x2 = 18.2044f, y2 = 23.5238f, x3 = 18.2058f, y3 = 23.7335f)
                curveTo(x1 = 18.2057f, y1 = 24.208f, x2 = 17.8931f, y2 = 24.52f, x3 = 17.4185f, y3 = 24.52f)
                horizontalLineTo(x = 10.6199f)
                curveTo(x1 = 8.40143f, y1 = 24.5198f, x2 = 6.66694f, y2 = 22.8614f, x3 = 6.66675f, y3 = 20.7283f)
                verticalLineTo(y = 10.9331f)
                curveTo(x1 = 6.66681f, y1 = 8.87453f, x2 = 8.4005f, y2 = 7.14148f, x3 = 10.6138f, y3 = 7.14148f)
                horizontalLineTo(x = 20.0921f)
                close()
            }
            // Lower bar spanning x 10.67 to 17.54 and y 15.16 to 16.68, about 1.5 units tall, with
            // each end rounded by two curves.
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
                moveTo(x = 16.7779f, y = 15.1588f)
                curveTo(x1 = 17.013f, y1 = 15.1589f, x2 = 17.1981f, y2 = 15.2268f, x3 = 17.3334f, y3 = 15.362f)
                curveTo(x1 = 17.4686f, y1 = 15.4972f, x2 = 17.5365f, y2 = 15.6824f, x3 = 17.5365f, y3 = 15.9175f)
                curveTo(x1 = 17.5718f, y1 = 16.1175f, x2 = 17.5188f, y2 = 16.2913f, x3 = 17.3777f, y3 = 16.4384f)
                curveTo(x1 = 17.2366f, y1 = 16.5853f, x2 = 17.0663f, y2 = 16.6652f, x3 = 16.8664f, y3 = 16.6771f)
                horizontalLineTo(x = 11.4081f)
                curveTo(x1 = 11.1847f, y1 = 16.6653f, x2 = 11.0051f, y2 = 16.5917f, x3 = 10.8699f, y3 = 16.4566f)
                curveTo(x1 = 10.7346f, y1 = 16.3213f, x2 = 10.6667f, y2 = 16.1383f, x3 = 10.6667f, y3 = 15.9088f)
                curveTo(x1 = 10.6668f, y1 = 15.6795f, x2 = 10.7346f, y2 = 15.4972f, x3 = 10.8699f, y3 = 15.362f)
                curveTo(x1 = 11.0052f, y1 = 15.2267f, x2 = 11.1846f, y2 = 15.1588f, x3 = 11.4081f, y3 = 15.1588f)
                horizontalLineTo(x = 16.7779f)
                close()
            }
            // Short upper-left bar spanning x 10.81 to 12.98 and y 12 to 13.5, with each end
            // rounded by a pair of quarter curves.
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
                moveTo(x = 12.2371f, y = 12.0f)
                curveTo(x1 = 12.4724f, y1 = 12.0f, x2 = 12.6554f, y2 = 12.0678f, x3 = 12.7848f, y3 = 12.2031f)
                curveTo(x1 = 12.9141f, y1 = 12.3384f, x2 = 12.9784f, y2 = 12.5207f, x3 = 12.9784f, y3 = 12.75f)
                curveTo(x1 = 12.9784f, y1 = 12.9793f, x2 = 12.9141f, y2 = 13.1616f, x3 = 12.7848f, y3 = 13.2969f)
                curveTo(x1 = 12.6554f, y1 = 13.4322f, x2 = 12.4724f, y2 = 13.5f, x3 = 12.2371f, y3 = 13.5f)
                horizontalLineTo(x = 11.5669f)
                curveTo(x1 = 11.3316f, y1 = 13.5f, x2 = 11.1458f, y2 = 13.4322f, x3 = 11.0105f, y3 = 13.2969f)
                curveTo(x1 = 10.8754f, y1 = 13.1616f, x2 = 10.8082f, y2 = 12.9792f, x3 = 10.8082f, y3 = 12.75f)
                curveTo(x1 = 10.8083f, y1 = 12.5207f, x2 = 10.8754f, y2 = 12.3384f, x3 = 11.0105f, y3 = 12.2031f)
                curveTo(x1 = 11.1458f, y1 = 12.0678f, x2 = 11.3316f, y2 = 12.0f, x3 = 11.5669f, y3 = 12.0f)
                horizontalLineTo(x = 12.2371f)
                close()
            }
            // Upper-right bar on the same row, spanning x 13.83 to 19.33; the 0.85-unit strip
            // between it and the previous bar (x 12.98 to 13.83) stays unfilled.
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
                moveTo(x = 18.5843f, y = 12.0f)
                curveTo(x1 = 18.8078f, y1 = 12.0f, x2 = 18.9872f, y2 = 12.0678f, x3 = 19.1225f, y3 = 12.2031f)
                curveTo(x1 = 19.2578f, y1 = 12.3384f, x2 = 19.3256f, y2 = 12.5206f, x3 = 19.3256f, y3 = 12.75f)
                curveTo(x1 = 19.3256f, y1 = 12.9793f, x2 = 19.2492f, y2 = 13.1616f, x3 = 19.0964f, y3 = 13.2969f)
                curveTo(x1 = 18.9435f, y1 = 13.4322f, x2 = 18.7725f, y2 = 13.5f, x3 = 18.5843f, y3 = 13.5f)
                horizontalLineTo(x = 14.5669f)
                curveTo(x1 = 14.3434f, y1 = 13.5f, x2 = 14.164f, y2 = 13.4321f, x3 = 14.0287f, y3 = 13.2969f)
                curveTo(x1 = 13.8935f, y1 = 13.1616f, x2 = 13.8256f, y2 = 12.9793f, x3 = 13.8256f, y3 = 12.75f)
                curveTo(x1 = 13.8256f, y1 = 12.5206f, x2 = 13.8935f, y2 = 12.3384f, x3 = 14.0287f, y3 = 12.2031f)
                curveTo(x1 = 14.164f, y1 = 12.0678f, x2 = 14.3434f, y2 = 12.0f, x3 = 14.5669f, y3 = 12.0f)
                horizontalLineTo(x = 18.5843f)
                close()
            }
            // Ring centred near (23.1, 20.1) made of three subpaths. It relies on the default
            // non-zero fill rule, so the winding direction of each subpath decides what gets
            // filled.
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
                // Outer boundary with a radius of about 4.9 (28 minus 23.1), traced top, right,
                // bottom, left, which is clockwise on screen because y grows downward. Each short
                // lineTo bridges a curve end that misses the next curve's start by a fraction of a
                // unit.
                moveTo(x = 23.3525f, y = 15.207f)
                curveTo(x1 = 25.9413f, y1 = 15.3385f, x2 = 28.0f, y2 = 17.4791f, x3 = 28.0f, y3 = 20.1006f)
                lineTo(x = 27.9941f, y = 20.3525f)
                curveTo(x1 = 27.8627f, y1 = 22.9412f, x2 = 25.7218f, y2 = 24.9997f, x3 = 23.1006f, y3 = 25.0f)
                lineTo(x = 22.8477f, y = 24.9941f)
                // The lower-left arc is split into short curves around (19.84, 23.76), a point
                // that still lies about 4.9 units from the centre, so the outline stays round.
                curveTo(x1 = 21.7139f, y1 = 24.9366f, x2 = 20.6828f, y2 = 24.492f, x3 = 19.8809f, y3 = 23.792f)
                curveTo(x1 = 19.8678f, y1 = 23.7818f, x2 = 19.8544f, y2 = 23.7719f, x3 = 19.8418f, y3 = 23.7607f)
                curveTo(x1 = 19.8321f, y1 = 23.7521f, x2 = 19.8236f, y2 = 23.7424f, x3 = 19.8145f, y3 = 23.7334f)
                curveTo(x1 = 18.882f, y1 = 22.8894f, x2 = 18.2751f, y2 = 21.6925f, x3 = 18.207f, y3 = 20.3525f)
                lineTo(x = 18.2002f, y = 20.1006f)
                curveTo(x1 = 18.2002f, y1 = 17.3944f, x2 = 20.3944f, y2 = 15.2002f, x3 = 23.1006f, y3 = 15.2002f)
                lineTo(x = 23.3525f, y = 15.207f)
                close()
                // First hole: the lower-right half-disc of radius 3.4 (26.5 minus 23.1), closed by
                // a chord from (25.86, 18.12) back to (21.45, 23.08). It winds bottom, right, up,
                // against the outer contour, so non-zero filling leaves it empty and a ring 1.5
                // units wide remains around it.
                moveTo(x = 21.4541f, y = 23.0752f)
                curveTo(x1 = 21.9419f, y1 = 23.3456f, x2 = 22.5034f, y2 = 23.5f, x3 = 23.1006f, y3 = 23.5f)
                curveTo(x1 = 24.9779f, y1 = 23.4997f, x2 = 26.4997f, y2 = 21.9779f, x3 = 26.5f, y3 = 20.1006f)
                curveTo(x1 = 26.5f, y1 = 19.3602f, x2 = 26.2621f, y2 = 18.6756f, x3 = 25.8604f, y3 = 18.1172f)
                lineTo(x = 21.4541f, y = 23.0752f)
                close()
                // Second hole: the upper-left half-disc, also wound against the outer contour. Its
                // chord from (20.34, 22.08) to (24.74, 17.12) runs parallel to the first chord,
                // offset by about 1.1 in x and 1.0 in y, so the filled strip between the two
                // chords forms the diagonal bar.
                moveTo(x = 23.1006f, y = 16.7002f)
                curveTo(x1 = 21.2228f, y1 = 16.7002f, x2 = 19.7002f, y2 = 18.2228f, x3 = 19.7002f, y3 = 20.1006f)
                curveTo(x1 = 19.7003f, y1 = 20.8378f, x2 = 19.9361f, y2 = 21.5193f, x3 = 20.335f, y3 = 22.0762f)
                lineTo(x = 24.7393f, y = 17.1211f)
                curveTo(x1 = 24.2533f, y1 = 16.853f, x2 = 23.6948f, y2 = 16.7003f, x3 = 23.1006f, y3 = 16.7002f)
                close()
            }
        }.build()
        // Stores the icon before returning it, so the next read takes the early return; nothing in
        // this file clears the variable again.
        cachedDanmakuOff = icon
        return icon
    }

/**
 * File-private cache behind the getter; null means the icon has not been built yet.
 */
private var cachedDanmakuOff: ImageVector? = null
