/*
 * Creates a 14 dp right chevron once, keeps it in a private file-level variable and returns the
 * stored ImageVector on every later read. The receiver is ignored, so all SecondaryTokens values
 * get the same object.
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

private var chevronRight14Cache: ImageVector? = null

val SecondaryTokens.getChevronRight14: ImageVector
    get() {
        if (chevronRight14Cache != null) return chevronRight14Cache!!
        chevronRight14Cache = ImageVector.Builder(
            name = "ChevronRight14",
            defaultWidth = 14.dp,
            defaultHeight = 14.dp,
            viewportWidth = 14f,
            viewportHeight = 14f,
        ).apply {
            addPath(
                pathData = PathBuilder().apply {
                    // The tip at (9, 7) is on the vertical centre of the 14-unit viewport, and the
                    // arms run back 4 units to x 5 at y 3 and y 11. The 1.5 stroke with round caps
                    // and joins rounds both ends and the bend.
                    moveTo(5f, 3f)
                    lineTo(9f, 7f)
                    lineTo(5f, 11f)
                }.nodes,
                fill = null,
                stroke = SolidColor(Color.Black),
                strokeLineWidth = 1.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                pathFillType = DefaultFillType,
            )
        }.build()
        return chevronRight14Cache!!
    }
