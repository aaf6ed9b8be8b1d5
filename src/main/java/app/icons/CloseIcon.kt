/*
 * Builds a 12 by 12 dp stroked cross from two diagonals through the viewport centre (6, 6) and
 * exposes it as a property on ComponentTokens.PrimaryTokens. The first read of close builds the
 * vector and stores it in a private top-level field. Later reads return the stored instance.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import cyc.core.ui.ComponentTokens

private var _close: ImageVector? = null

public val ComponentTokens.PrimaryTokens.close: ImageVector
    get() {
        // The !! is needed because Kotlin does not smart-cast a mutable top-level var after a null
        // check.
        if (_close != null) return _close!!
        _close = ImageVector.Builder(
            name = "Close12", defaultWidth = 12.0.dp, defaultHeight = 12.0.dp,
            viewportWidth = 12.0f, viewportHeight = 12.0f
        ).apply {
            path(
                fill = null, fillAlpha = 1.0f, stroke = SolidColor(Color(0xFF000000)),
                strokeAlpha = 1.0f, strokeLineWidth = 1.2f, strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round, strokeLineMiter = 4.0f, pathFillType = PathFillType.NonZero
            ) {
                // Each of the four strokes runs 3 units from the centre to a corner. Round caps
                // add half the 1.2 width, so ink spans about 2.4 to 9.6 in the 12-unit viewport.
                moveTo(x = 8.99998f, y = 8.99998f)
                lineTo(x = 6.00001f, y = 6.00001f)
                moveTo(x = 6.00001f, y = 6.00001f)
                lineTo(x = 3.00000f, y = 3.00000f)
                moveTo(x = 6.00001f, y = 6.00001f)
                lineTo(x = 9.00002f, y = 3.00000f)
                moveTo(x = 6.00001f, y = 6.00001f)
                lineTo(x = 3.00000f, y = 9.00002f)
            }
        }.build()
        return _close!!
    }
