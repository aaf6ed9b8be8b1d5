/*
 * Builds a 26 dp outline of a large circle that encloses a small circle and an arc below it. The
 * ImageVector is cached in a private variable, so it is built only on the first read. All three
 * shapes share one path stroked in black at width 2 with no fill.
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

private var profile26Cache: ImageVector? = null

val SecondaryTokens.getProfile26: ImageVector
    get() {
        if (profile26Cache != null) return profile26Cache!!
        profile26Cache = ImageVector.Builder(
            name = "Profile26",
            defaultWidth = 26.dp,
            defaultHeight = 26.dp,
            viewportWidth = 26f,
            viewportHeight = 26f,
        ).apply {
            addPath(
                pathData = PathBuilder().apply {
                    // The arc's ends, (18.7963, 21.097) and (7.20356, 21.097), lie 10 units from
                    // (13, 12.95), so they meet the outer circle. Between them the arc rises to
                    // (13, 18.5056).
                    moveTo(18.7963f, 21.097f)
                    curveTo(17.3721f, 19.5065f, 15.303f, 18.5056f, 13.0f, 18.5056f)
                    curveTo(10.697f, 18.5056f, 8.62769f, 19.5065f, 7.20356f, 21.097f)
                    moveTo(13.0f, 22.95f)
                    // The outer circle has radius 10 about (13, 12.95) and is made of four quarter
                    // curves. Their control offsets are 5.52285 (0.5523 × 10), as in 13 − 5.52285
                    // = 7.47715.
                    curveTo(7.47715f, 22.95f, 3.0f, 18.4729f, 3.0f, 12.95f)
                    curveTo(3.0f, 7.42716f, 7.47715f, 2.95001f, 13.0f, 2.95001f)
                    curveTo(18.5228f, 2.95001f, 23.0f, 7.42716f, 23.0f, 12.95f)
                    curveTo(23.0f, 18.4729f, 18.5228f, 22.95f, 13.0f, 22.95f)
                    // Each circle ends at its own start, so close() gives a round join there
                    // rather than two caps.
                    close()
                    moveTo(13.0f, 15.1722f)
                    // The inner circle has radius 3.3333 about (13, 11.8389). Control offsets of
                    // 1.8409 give 13 − 1.8409 = 11.1591.
                    curveTo(11.1591f, 15.1722f, 9.66667f, 13.6799f, 9.66667f, 11.8389f)
                    curveTo(9.66667f, 9.99795f, 11.1591f, 8.50557f, 13.0f, 8.50557f)
                    curveTo(14.841f, 8.50557f, 16.3333f, 9.99795f, 16.3333f, 11.8389f)
                    curveTo(16.3333f, 13.6799f, 14.841f, 15.1722f, 13.0f, 15.1722f)
                    close()
                }.nodes,
                fill = null,
                stroke = SolidColor(Color.Black),
                strokeLineWidth = 2f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                pathFillType = DefaultFillType,
            )
        }.build()
        return profile26Cache!!
    }
