/*
 * Provides an 18-by-18 icon on ComponentTokens.DisabledTokens, built on first read and reused
 * after that. It is one open stroke of two segments, drawn 2 units wide in black with round caps
 * and joins.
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
private var check18Cache: ImageVector? = null

val ComponentTokens.DisabledTokens.check18: ImageVector
    get() {
        if (check18Cache != null) {
            return check18Cache!!
        }
        check18Cache = ImageVector.Builder(
            name = "Check18",
            defaultWidth = 18.dp,
            defaultHeight = 18.dp,
            viewportWidth = 18f,
            viewportHeight = 18f
        ).apply {
            addPath(
                pathData = PathBuilder().apply {
                    // From (4.5, 9) the first segment moves about 3.18 right and 3.18 down. The
                    // second moves about 6.36 right and 6.36 up to (14.0453, 5.81799), and the
                    // path is never closed.
                    moveTo(4.5f, 9f)
                    lineTo(7.68198f, 12.182f)
                    lineTo(14.0453f, 5.81799f)
                }.nodes,
                stroke = SolidColor(Color.Black),
                strokeLineWidth = 2f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
            )
        }.build()
        return check18Cache!!
    }
