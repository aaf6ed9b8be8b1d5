/*
 * Supplies an 18 dp right chevron that is built on first access and then served from a private
 * nullable cache. Later reads skip construction, and because the receiver is unused every
 * SecondaryTokens instance shares the result.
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

private var chevronRight18Cache: ImageVector? = null

val SecondaryTokens.getChevronRight18: ImageVector
    get() {
        if (chevronRight18Cache != null) return chevronRight18Cache!!
        chevronRight18Cache = ImageVector.Builder(
            name = "ChevronRight18",
            defaultWidth = 18.dp,
            defaultHeight = 18.dp,
            viewportWidth = 18f,
            viewportHeight = 18f,
        ).apply {
            addPath(
                pathData = PathBuilder().apply {
                    // Drawn bottom to top, the path starts at y 14.25, bends at (11.25, 9) on the
                    // vertical centre of the 18-unit box and ends at y 3.75. Each arm rises or
                    // falls 5.25 units over 5.25 across.
                    moveTo(6f, 14.25f)
                    lineTo(11.25f, 9f)
                    lineTo(6f, 3.75f)
                }.nodes,
                fill = null,
                stroke = SolidColor(Color.Black),
                strokeLineWidth = 1.7f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                pathFillType = DefaultFillType,
            )
        }.build()
        return chevronRight18Cache!!
    }
