/*
 * Produces a 14 dp upward chevron as an outline-only ImageVector. It is constructed once on first
 * access and then returned from a private top-level cache, whichever SecondaryTokens receiver is
 * used.
 */
package app.resources.vectors

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import cyc.core.ui.ComponentTokens.SecondaryTokens

private var chevronUp14Cache: ImageVector? = null

val SecondaryTokens.getChevronUp14: ImageVector
    get() {
        if (chevronUp14Cache != null) return chevronUp14Cache!!
        chevronUp14Cache = ImageVector.Builder(
            name = "ChevronUp14",
            defaultWidth = 14.dp,
            defaultHeight = 14.dp,
            viewportWidth = 14f,
            viewportHeight = 14f,
        ).apply {
            addPath(
                pathData = PathBuilder().apply {
                    // Viewport y grows downward, so the bend at (7, 5) is the highest point and
                    // the chevron points up. The ends at x 3 and x 11 sit 4 units either side of
                    // the horizontal centre, each 4 units lower at y 9.
                    moveTo(3f, 9f)
                    lineTo(7f, 5f)
                    lineTo(11f, 9f)
                }.nodes,
                fill = null,
                stroke = SolidColor(Color.Black),
                strokeLineWidth = 1.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                pathFillType = DefaultFillType,
            )
        }.build()
        return chevronUp14Cache!!
    }
