/*
 * Supplies a 24 by 24 filled vector icon, cached in a file-private var on first access and
 * returned from that cache afterwards. Its single path holds three closed circles around (12, 12).
 * Their drawing directions decide what the fill paints.
 */
package app.icons2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import cyc.core.ui.ComponentTokens

// Built on first access, then reused.
private var radioChecked: ImageVector? = null

val ComponentTokens.DisabledTokens.getRadioChecked: ImageVector
    get() {
        if (radioChecked != null) {
            return radioChecked!!
        }
        radioChecked = ImageVector.Builder(
            name = "radioChecked24",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            // No pathFillType is passed, so the default non-zero rule decides which areas are
            // filled.
            path(
                fill = SolidColor(Color(0xFF000000)),
            ) {
                // This circle has radius 5 and is traced from the top towards the left, the same
                // direction as the radius 10 circle below.
                moveTo(12.0f, 7.0f)
                curveToRelative(-2.76f, 0.0f, -5.0f, 2.24f, -5.0f, 5.0f)
                reflectiveCurveToRelative(2.24f, 5.0f, 5.0f, 5.0f)
                reflectiveCurveToRelative(5.0f, -2.24f, 5.0f, -5.0f)
                reflectiveCurveToRelative(-2.24f, -5.0f, -5.0f, -5.0f)
                close()
                moveTo(12.0f, 2.0f)
                curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f)
                reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f)
                reflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f)
                close()
                // This radius 8 circle runs from the bottom towards the left, against the other
                // two, so it winds -1. Between radius 8 and 10 the winding sum is 1 and filled,
                // between 5 and 8 it is 0 and empty, and inside 5 it is 1 again: a ring plus a
                // central dot.
                moveTo(12.0f, 20.0f)
                curveToRelative(-4.42f, 0.0f, -8.0f, -3.58f, -8.0f, -8.0f)
                reflectiveCurveToRelative(3.58f, -8.0f, 8.0f, -8.0f)
                reflectiveCurveToRelative(8.0f, 3.58f, 8.0f, 8.0f)
                reflectiveCurveToRelative(-3.58f, 8.0f, -8.0f, 8.0f)
                close()
            }
        }.build()

        return radioChecked!!
    }
