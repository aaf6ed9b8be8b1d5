/*
 * Returns a 20 dp right-pointing chevron stroke, building it on the first read and reusing the
 * cached ImageVector afterwards. The cache is a private top-level var shared by every
 * SecondaryTokens receiver.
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

private var chevronRight20Cache: ImageVector? = null

val SecondaryTokens.getChevronRight20: ImageVector
    get() {
        if (chevronRight20Cache != null) return chevronRight20Cache!!
        chevronRight20Cache = ImageVector.Builder(
            name = "ChevronRight20",
            defaultWidth = 20.dp,
            defaultHeight = 20.dp,
            viewportWidth = 20f,
            viewportHeight = 20f,
        ).apply {
            addPath(
                pathData = PathBuilder().apply {
                    // The arms end at y 15.8334 and 4.16669, about 5.83 either side of the tip at
                    // (12.5, 10), which is the vertical centre of the 20-unit viewport. The tip
                    // lies 5.83 units right of x 6.66663, so both arms are at 45 degrees.
                    moveTo(6.66663f, 15.8334f)
                    lineTo(12.5f, 10f)
                    lineTo(6.66663f, 4.16669f)
                }.nodes,
                fill = null,
                stroke = SolidColor(Color.Black),
                strokeLineWidth = 1.8f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                pathFillType = DefaultFillType,
            )
        }.build()
        return chevronRight20Cache!!
    }
