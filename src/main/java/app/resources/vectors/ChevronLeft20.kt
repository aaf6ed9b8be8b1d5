/*
 * Builds a left-pointing chevron as a Compose ImageVector on the first read and stores it in a
 * file-level cache, so later reads return that same instance. The getter never uses its
 * SecondaryTokens receiver, so every receiver shares the one cached vector.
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

private var chevronLeft20Cache: ImageVector? = null

val SecondaryTokens.getChevronLeft20: ImageVector
    get() {
        if (chevronLeft20Cache != null) return chevronLeft20Cache!!
        chevronLeft20Cache = ImageVector.Builder(
            name = "ChevronLeft20",
            defaultWidth = 22.dp,
            defaultHeight = 22.dp,
            viewportWidth = 22f,
            viewportHeight = 22f,
        ).apply {
            addPath(
                pathData = PathBuilder().apply {
                    // The tip at y 11 is half the 22-unit height. The arms reach 6.125 above and
                    // below it, at 17.125 and 4.875, and run back 6.125 to x 13.625, so each arm
                    // is at 45 degrees.
                    moveTo(13.625f, 17.125f)
                    lineTo(7.5f, 11f)
                    lineTo(13.625f, 4.875f)
                }.nodes,
                fill = null,
                stroke = SolidColor(Color.Black),
                strokeLineWidth = 1.82f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                pathFillType = DefaultFillType,
            )
        }.build()
        return chevronLeft20Cache!!
    }
