/*
 * Provides a 16-by-16 icon on ComponentTokens.DisabledTokens, built on first read and returned
 * from the file-private variable afterwards. It is one closed outline with no fill, stroked in
 * black 1.5 units wide with round caps and joins.
 */
package app.icons2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import cyc.core.ui.ComponentTokens

// Built once on first access and reused afterwards.
private var cloud16Cache: ImageVector? = null

val ComponentTokens.DisabledTokens.cloud16: ImageVector
    get() {
        if (cloud16Cache != null) {
            return cloud16Cache!!
        }
        cloud16Cache = ImageVector.Builder(
            name = "Cloud16",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16f,
            viewportHeight = 16f
        ).apply {
            addPath(
                pathData = PathBuilder().apply {
                    // The first curve runs from this point to (15.1334, 10) and the next to
                    // (12.4667, 12.6667). Together they trace half a circle of radius about 2.667
                    // centered at (12.4667, 10).
                    moveTo(12.4667f, 7.33337f)
                    curveTo(13.9395f, 7.33337f, 15.1334f, 8.52728f, 15.1334f, 10f)
                    curveTo(15.1334f, 11.4728f, 13.9395f, 12.6667f, 12.4667f, 12.6667f)
                    lineTo(4.20003f, 12.6668f)
                    curveTo(2.35908f, 12.6668f, 0.8667f, 11.1742f, 0.8667f, 9.33328f)
                    curveTo(0.8667f, 7.56658f, 2.24141f, 6.121f, 3.97933f, 6.00725f)
                    curveTo(4.72683f, 4.42673f, 6.1356f, 3.33337f, 8.00003f, 3.33337f)
                    curveTo(10.1512f, 3.33337f, 12.0965f, 5.07206f, 12.4198f, 7.33379f)
                    // Bridges the roughly 0.047-unit gap from the previous curve's end back to the
                    // start point before close().
                    curveTo(12.4355f, 7.33351f, 12.4509f, 7.33337f, 12.4667f, 7.33337f)
                    close()
                }.nodes,
                stroke = SolidColor(Color.Black),
                strokeLineWidth = 1.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
            )
        }.build()
        return cloud16Cache!!
    }
