/*
 * Supplies a 24 by 24 filled vector icon, built once into a file-private cache and returned from
 * it on later calls. Its one path uses the default non-zero fill rule and holds two closed circles
 * around (12, 12).
 */
package app.icons2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import cyc.core.ui.ComponentTokens

// Built on first access, then reused.
private var radioUnchecked: ImageVector? = null

val ComponentTokens.DisabledTokens.getRadioUnchecked: ImageVector
    get() {
        if (radioUnchecked != null) {
            return radioUnchecked!!
        }
        radioUnchecked = ImageVector.Builder(
            name = "radioUnchecked24",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
            ) {
                // The outer circle has radius 10, traced from the top (12, 2) towards the left (2,
                // 12).
                moveTo(12.0f, 2.0f)
                curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f)
                reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f)
                reflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f)
                close()
                // This radius 8 circle runs from the bottom towards the left, opposite to the
                // outer one, so the winding numbers cancel inside it. Only the band between radius
                // 8 and 10 has a sum of 1 and is filled, which leaves a ring with an empty centre.
                moveTo(12.0f, 20.0f)
                curveToRelative(-4.42f, 0.0f, -8.0f, -3.58f, -8.0f, -8.0f)
                reflectiveCurveToRelative(3.58f, -8.0f, 8.0f, -8.0f)
                reflectiveCurveToRelative(8.0f, 3.58f, 8.0f, 8.0f)
                reflectiveCurveToRelative(-3.58f, 8.0f, -8.0f, 8.0f)
                close()
            }
        }.build()

        return radioUnchecked!!
    }
