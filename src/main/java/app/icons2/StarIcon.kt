/*
 * Supplies a 16 by 16 filled vector icon, built lazily into a file-private cache that every later
 * call returns. The shape is one closed outline of straight edges joined by rounded corners,
 * filled opaque black with the default non-zero rule. Points pair up around x = 8: for example,
 * 9.34992 and 6.65042 each lie about 1.35 from it.
 */
package app.icons2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import cyc.core.ui.ComponentTokens

// Built on first access, then reused.
private var star: ImageVector? = null

val ComponentTokens.DisabledTokens.getStar: ImageVector
    get() {
        if (star != null) {
            return star!!
        }
        star = ImageVector.Builder(
            name = "Star16",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16f,
            viewportHeight = 16f,
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
            ) {
                // Starting near the top, the outline runs clockwise on screen through the right
                // side, the bottom and the left side, and its last curve comes back over the top.
                moveTo(9.34992f, 2.31351f)
                lineTo(10.4734f, 4.46851f)
                // Paired curveTo calls like these round an inner corner between two straight
                // edges. A single curveTo, such as the next one, rounds an outer point.
                curveTo(10.557f, 4.62714f, 10.677f, 4.76372f, 10.8235f, 4.86706f)
                curveTo(10.97f, 4.97039f, 11.1389f, 5.03754f, 11.3164f, 5.06301f)
                lineTo(13.6894f, 5.38801f)
                curveTo(14.9584f, 5.56301f, 15.4504f, 7.12751f, 14.5119f, 7.99751f)
                lineTo(12.8869f, 9.49701f)
                curveTo(12.7484f, 9.62428f, 12.6444f, 9.78461f, 12.5847f, 9.96299f)
                curveTo(12.525f, 10.1414f, 12.5115f, 10.332f, 12.5454f, 10.517f)
                lineTo(12.9419f, 12.716f)
                curveTo(13.1624f, 13.941f, 11.8879f, 14.896f, 10.7694f, 14.336f)
                lineTo(8.50142f, 13.211f)
                curveTo(8.34528f, 13.1346f, 8.17375f, 13.0949f, 7.99992f, 13.0949f)
                curveTo(7.82609f, 13.0949f, 7.65456f, 13.1346f, 7.49842f, 13.211f)
                lineTo(5.23042f, 14.336f)
                curveTo(4.11142f, 14.891f, 2.83742f, 13.941f, 3.05792f, 12.716f)
                lineTo(3.45442f, 10.5165f)
                curveTo(3.52442f, 10.1415f, 3.39442f, 9.75651f, 3.11342f, 9.49651f)
                lineTo(1.48792f, 7.99751f)
                curveTo(0.54942f, 7.13251f, 1.04142f, 5.56251f, 2.31042f, 5.38751f)
                lineTo(4.68342f, 5.06251f)
                curveTo(4.86143f, 5.03863f, 5.03103f, 4.97211f, 5.1778f, 4.8686f)
                curveTo(5.32458f, 4.7651f, 5.44417f, 4.62767f, 5.52642f, 4.46801f)
                lineTo(6.65042f, 2.31351f)
                // This curve ends at x 9.34942, 0.0005 short of the start. The horizontalLineTo
                // below moves back to 9.34992, so close() meets the moveTo point exactly.
                curveTo(7.22242f, 1.22851f, 8.78242f, 1.22851f, 9.34942f, 2.31351f)
                horizontalLineTo(9.34992f)
                close()
            }
        }.build()

        // The cache was assigned just above, so this !! does not throw.
        return star!!
    }
