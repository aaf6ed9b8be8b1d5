/*
 * Builds a 16 by 16 stroked icon of two arrows, one pointing down on the left and one pointing up
 * on the right, and hands it out through an extension property on ComponentTokens.PrimaryTokens.
 * The first read builds the ImageVector and stores it in cachedIcon, and later reads return that
 * stored instance without rebuilding the path.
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

object ArrowsUpDownIcon16 {
    private var cachedIcon: ImageVector? = null

    /**
     * The getter never reads its receiver, so the receiver only limits where the property can be
     * called, and callers need this object in scope to reach it.
     */
    val ComponentTokens.PrimaryTokens.Icon: ImageVector
        get() {
            val cached = cachedIcon
            if (cached != null) return cached

            return ImageVector.Builder(
                name = "ArrowsUpDown16",
                defaultWidth = 16.dp,
                defaultHeight = 16.dp,
                viewportWidth = 16f,
                viewportHeight = 16f,
            ).apply {
                addPath(
                    pathData = PathBuilder().apply {
                        // Down arrow (left) with its vertical line
                        moveTo(7.33337f, 10.6666f)
                        lineTo(5.33337f, 12.6666f)
                        // Each moveTo back onto the current point starts a new subpath, so the
                        // arrowhead strokes and the shaft meet with their own round caps rather
                        // than being stroked as one joined polyline.
                        moveTo(5.33337f, 12.6666f)
                        lineTo(3.33337f, 10.6666f)
                        moveTo(5.33337f, 12.6666f)
                        verticalLineTo(3.33331f)

                        // Up arrow (right) with its vertical line
                        moveTo(8.66671f, 5.33331f)
                        lineTo(10.6667f, 3.33331f)
                        moveTo(10.6667f, 3.33331f)
                        lineTo(12.6667f, 5.33331f)
                        moveTo(10.6667f, 3.33331f)
                        verticalLineTo(12.6666f)
                    }.nodes,
                    stroke = SolidColor(Color.Black),
                    strokeLineWidth = 1.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                )
            }.build().also { cachedIcon = it }
        }
}
