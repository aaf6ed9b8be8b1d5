/*
 * Builds a 26 dp outline of a circle with an open curve that loops across it and out past its left
 * and right edges. The ImageVector is cached privately, so construction happens on the first read
 * only. The path is a set of open subpaths, each begun with moveTo, stroked in black at 1.9 with
 * round caps and no fill.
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

private var planet26Cache: ImageVector? = null

val SecondaryTokens.getPlanet26: ImageVector
    get() {
        if (planet26Cache != null) return planet26Cache!!
        planet26Cache = ImageVector.Builder(
            name = "Planet26",
            defaultWidth = 26.dp,
            defaultHeight = 26.dp,
            viewportWidth = 26f,
            viewportHeight = 26f,
        ).apply {
            addPath(
                pathData = PathBuilder().apply {
                    // (7.47241, 19.6752) and (21.4801, 11.202) both lie 8.667 from (13, 13), on
                    // the circle, and every subpath starts at one of them.
                    moveTo(7.47241f, 19.6752f)
                    curveTo(8.97268f, 20.919f, 10.8991f, 21.6666f, 13.0001f, 21.6666f)
                    curveTo(17.7866f, 21.6666f, 21.6668f, 17.7864f, 21.6668f, 13.0f)
                    curveTo(21.6668f, 12.3835f, 21.6025f, 11.7821f, 21.4801f, 11.202f)
                    moveTo(7.47241f, 19.6752f)
                    // Together with the previous subpath, this draws the full circle of radius
                    // 8.667 in two arcs. The control offsets of about 4.786 (0.5523 × 8.667) keep
                    // it circular, as in 13 − 4.786 = 8.214.
                    curveTo(5.55486f, 18.0856f, 4.33348f, 15.6854f, 4.33348f, 13.0f)
                    curveTo(4.33348f, 8.21351f, 8.21368f, 4.33331f, 13.0001f, 4.33331f)
                    curveTo(17.1702f, 4.33331f, 20.6523f, 7.27839f, 21.4801f, 11.202f)
                    moveTo(7.47241f, 19.6752f)
                    // This curve crosses the disc between the two anchor points, bowing through
                    // (14.6532, 16.7138).
                    curveTo(9.5909f, 19.1909f, 12.1112f, 18.1814f, 14.6532f, 16.7138f)
                    curveTo(17.6111f, 15.006f, 20.017f, 13.0135f, 21.4801f, 11.202f)
                    moveTo(7.47241f, 19.6752f)
                    // The left tail swings out to (2.16629, 18.9197) and ends at (4.33333,
                    // 13.768), about 8.7 from (13, 13), which is at the circle's edge.
                    curveTo(4.84081f, 20.2769f, 2.82923f, 20.068f, 2.16629f, 18.9197f)
                    curveTo(1.48345f, 17.737f, 2.37934f, 15.8133f, 4.33333f, 13.768f)
                    moveTo(21.4801f, 11.202f)
                    // The right tail loops out past x 22.8 and ends at (18.4163, 6.06587), about
                    // 8.8 from (13, 13), again at the circle's edge.
                    curveTo(22.8362f, 9.52292f, 23.3822f, 7.99937f, 22.8066f, 7.00236f)
                    curveTo(22.2229f, 5.99136f, 20.5937f, 5.70848f, 18.4163f, 6.06587f)
                }.nodes,
                fill = null,
                stroke = SolidColor(Color.Black),
                strokeLineWidth = 1.9f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                pathFillType = DefaultFillType,
            )
        }.build()
        return planet26Cache!!
    }
