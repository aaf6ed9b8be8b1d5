/*
 * Builds a 24 by 24 download glyph on the first read of the download property and caches it in a
 * file-private variable, which every later read returns unchanged. The vector has two black
 * stroked paths, both 1.8 wide with round caps and joins: a vertical shaft with a two-stroke
 * arrowhead pointing down, and an open bowl beneath it.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import cyc.core.ui.ComponentTokens

public val ComponentTokens.PrimaryTokens.download: ImageVector
    get() {
        val current = _download
        // Returns the cached instance, so every read after the first gets the same ImageVector
        // object instead of rebuilding it.
        if (current != null) return current

        return ImageVector.Builder(
            name = "Download24",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            path(
                stroke = SolidColor(Color.Black),
                strokeLineWidth = 1.8f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round
            ) {
                // The shaft runs from y 3 down to y 15. Each arrowhead stroke below restarts at
                // that end point, so the head is two separate segments rather than one connected
                // polyline.
                moveTo(12.0001f, 3f); verticalLineTo(15f)
                // Down arrow (centered; tip at ~(12,15))
                moveTo(12.0001f, 15f); lineTo(16.0001f, 11f)
                moveTo(12.0001f, 15f); lineTo(8.00012f, 11f)
            }
            path(
                stroke = SolidColor(Color.Black),
                strokeLineWidth = 1.8f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round
            ) {
                // This path is the lower half of a circle centred on (12,12) with radius 9, built
                // from four 45-degree cubic arcs: (3,12) to (5.636,18.364) to (12,21) to
                // (18.364,18.364) to (21,12). It is never closed, so the top stays open.
                moveTo(3f, 12f)
                curveTo(
                    3f,
                    14.3869f,
                    3.94821f,
                    16.6761f,
                    5.63604f,
                    18.364f,
                )
                curveTo(
                    7.32387f,
                    20.0518f,
                    9.61305f,
                    21f,
                    12f,
                    21f,
                )
                curveTo(
                    14.3869f,
                    21f,
                    16.6761f,
                    20.0518f,
                    18.364f,
                    18.364f,
                )
                curveTo(
                    20.0518f,
                    16.6761f,
                    21f,
                    14.3869f,
                    21f,
                    12f,
                )

            }
        }.build().also { _download = it }
    }

private var _download: ImageVector? = null
