/*
 * Builds an 18 by 18 stroked outline of a round speech bubble with a small tail at the lower left,
 * exposed as an extension property on ComponentTokens.PrimaryTokens. The getter returns cachedIcon
 * when it is set; otherwise it runs the builder once and stores the result through also, so later
 * reads skip the path work. The outline is one closed subpath stroked at width 1.5.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import cyc.core.ui.ComponentTokens

object ChatIcon18 {
    private var cachedIcon: ImageVector? = null

    val ComponentTokens.PrimaryTokens.Icon: ImageVector
        get() {
            val cached = cachedIcon
            if (cached != null) return cached

            return ImageVector.Builder(
                name = "Chat18",
                defaultWidth = 18.dp,
                defaultHeight = 18.dp,
                viewportWidth = 18f,
                viewportHeight = 18f,
            ).apply {
                // Speech bubble with a tail at the bottom left
                addPath(
                    pathData = PathBuilder().apply {
                        // The outline starts where the tail leaves the circle; the next four
                        // curves trace a circle centred on (9, 9) with radius 6.75, since 15.75 −
                        // 9 = 6.75, passing through the bottom, right, top and left sides in that
                        // order.
                        moveTo(5.63232f, 14.8513f)
                        curveTo(6.62344f, 15.4229f, 7.7734f, 15.75f, 8.99973f, 15.75f)
                        curveTo(12.7277f, 15.75f, 15.75f, 12.7279f, 15.75f, 9.0f)
                        curveTo(15.75f, 5.27208f, 12.7279f, 2.25f, 9.0f, 2.25f)
                        curveTo(5.27208f, 2.25f, 2.25f, 5.27208f, 2.25f, 9.0f)
                        curveTo(2.25f, 10.2263f, 2.57703f, 11.3763f, 3.14864f, 12.3674f)
                        // Very short lineTo steps like this one link curve ends that sit a few
                        // thousandths apart, so the outline stays one continuous subpath.
                        lineTo(3.15086f, 12.3712f)
                        curveTo(3.20586f, 12.4666f, 3.23359f, 12.5147f, 3.24616f, 12.5601f)
                        curveTo(3.258f, 12.603f, 3.26131f, 12.6415f, 3.25828f, 12.6859f)
                        curveTo(3.25502f, 12.7336f, 3.23895f, 12.783f, 3.20601f, 12.8818f)
                        lineTo(2.62939f, 14.6117f)
                        lineTo(2.62867f, 14.614f)
                        // These three curves form the rounded point of the tail, reaching its
                        // farthest lower-left point near (2.49, 15.28) before heading back toward
                        // the bubble.
                        curveTo(2.50701f, 14.9789f, 2.44618f, 15.1614f, 2.48954f, 15.283f)
                        curveTo(2.52734f, 15.389f, 2.61126f, 15.4727f, 2.71729f, 15.5105f)
                        curveTo(2.83861f, 15.5538f, 3.02028f, 15.4932f, 3.38366f, 15.3721f)
                        lineTo(3.38818f, 15.3704f)
                        lineTo(5.11804f, 14.7938f)
                        curveTo(5.21653f, 14.761f, 5.2666f, 14.7443f, 5.31419f, 14.7411f)
                        curveTo(5.35856f, 14.7381f, 5.39683f, 14.7421f, 5.4397f, 14.7539f)
                        curveTo(5.48526f, 14.7665f, 5.53338f, 14.7942f, 5.62923f, 14.8495f)
                        lineTo(5.63232f, 14.8513f)
                        // close() joins the end back to the start at (5.63232, 14.8513), which the
                        // previous lineTo already reached, so the stroke ends in a round join
                        // there rather than two caps.
                        close()
                    }.nodes,
                    stroke = SolidColor(Color.Black),
                    strokeLineWidth = 1.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                )
            }.build().also { cachedIcon = it }
        }
}
