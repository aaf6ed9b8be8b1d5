/*
 * Lazily builds a 12 dp right-pointing chevron, drawn as an unfilled black stroke, and caches it
 * in a private top-level variable. The first read constructs it, and every later read returns that
 * same ImageVector for any SecondaryTokens receiver.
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

private var chevronRight12Cache: ImageVector? = null

val SecondaryTokens.getChevronRight12: ImageVector
    get() {
        if (chevronRight12Cache != null) return chevronRight12Cache!!
        chevronRight12Cache = ImageVector.Builder(
            name = "ChevronRight12",
            defaultWidth = 12.dp,
            defaultHeight = 12.dp,
            viewportWidth = 12f,
            viewportHeight = 12f,
        ).apply {
            addPath(
                pathData = PathBuilder().apply {
                    // The viewport matches the 12 dp size, so one unit is one dp. The tip at (7.5,
                    // 6) sits on the vertical centre, and the arms open 3 units left to x 4.5,
                    // spanning y 3 to 9.
                    moveTo(4.5f, 3f)
                    lineTo(7.5f, 6f)
                    lineTo(4.5f, 9f)
                }.nodes,
                fill = null,
                stroke = SolidColor(Color.Black),
                strokeLineWidth = 1.2f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                pathFillType = DefaultFillType,
            )
        }.build()
        return chevronRight12Cache!!
    }
