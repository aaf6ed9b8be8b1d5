/*
 * Builds a 14 by 14 expand glyph on first read and caches it, so later reads return the same
 * instance; it is one black path stroked 1.7 wide.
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

public val ComponentTokens.PrimaryTokens.expand: ImageVector
    get() {
        val current = _expand
        if (current != null) return current

        return ImageVector.Builder(
            name = "Expand14",
            defaultWidth = 14.dp,
            defaultHeight = 14.dp,
            viewportWidth = 14f,
            viewportHeight = 14f,
        ).apply {
            path(
                stroke = SolidColor(Color.Black),
                strokeLineWidth = 1.7f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round
            ) {

                // This path draws two L-shaped corners. The bottom-left corner runs (5.833,11.083)
                // to (2.917,11.083) and up to (2.917,8.167). The top-right corner runs
                // (8.167,2.917) to (11.083,2.917) and down to (11.083,5.833). Each point is the
                // reflection of its partner through (7,7).
                moveTo(5.83329f, 11.0833f)
                horizontalLineTo(2.91663f)
                verticalLineTo(8.16663f)
                moveTo(8.16663f, 2.91663f)
                horizontalLineTo(11.0833f)
                verticalLineTo(5.83329f)
            }

        }.build().also { _expand = it }
    }

private var _expand: ImageVector? = null
