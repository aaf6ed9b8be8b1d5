/*
 * Builds a 14 by 14 stroked icon of two right-angle corner marks facing each other across the
 * centre, exposed as an extension property on ComponentTokens.PrimaryTokens. The getter returns
 * cachedIcon when it is set, and otherwise builds the single path once and stores it. Both marks
 * are separate subpaths in one path, stroked at width 1.7.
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

object ShrinkIcon14 {
    private var cachedIcon: ImageVector? = null

    val ComponentTokens.PrimaryTokens.Icon: ImageVector
        get() {
            val cached = cachedIcon
            if (cached != null) return cached

            return ImageVector.Builder(
                name = "Shrink14",
                defaultWidth = 14.dp,
                defaultHeight = 14.dp,
                viewportWidth = 14f,
                viewportHeight = 14f,
            ).apply {
                addPath(
                    pathData = PathBuilder().apply {
                        // MoveTo(2.71667f, 8.36667f)
                        // HorizontalTo(5.63334f)
                        // VerticalTo(11.2833f)
                        moveTo(2.71667f, 8.36667f)
                        // This mark turns its corner at (5.63, 8.37), below and left of the
                        // centre.
                        horizontalLineTo(5.63334f)
                        verticalLineTo(11.2833f)

                        // MoveTo(11.2833f, 5.63334f)
                        // HorizontalTo(8.36667f)
                        // VerticalTo(2.71667f)
                        moveTo(11.2833f, 5.63334f)
                        // Each point of this mark is the first one mirrored through (7, 7):
                        // 2.71667 + 11.2833 = 14 and 5.63334 + 8.36667 = 14, so the corner lands
                        // at (8.37, 5.63).
                        horizontalLineTo(8.36667f)
                        verticalLineTo(2.71667f)
                    }.nodes,
                    stroke = SolidColor(Color.Black),
                    strokeLineWidth = 1.7f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                )
            }.build().also { cachedIcon = it }
        }
}
