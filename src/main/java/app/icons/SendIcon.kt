/*
 * Builds a 12 by 12 filled icon once and caches it in this file's private variable for later
 * reads. It has no stroke. Both subpaths share one white fill at 0.92 alpha, and the arrow shows
 * as a cut-out because its direction is opposite to the circle's.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import cyc.core.ui.ComponentTokens

private var cachedIcon: ImageVector? = null

/**
 * Send icon.
 *
 * A single white path at 92% opacity:
 * - Outer circle, radius 5.5 centered at 6,6
 * - Inner up-arrow shape (angled arrowhead + vertical stem)
 *
 * Returns a cached send/arrow icon.
 */
@Suppress("ObjectPropertyName")
val ComponentTokens.PrimaryTokens.getSend11Icon: ImageVector
    get() {
        // With 12dp over a 12-unit viewport, one path unit maps to one dp.
        return cachedIcon ?: ImageVector.Builder(
            name = "Send11",
            defaultWidth = 12.dp,
            defaultHeight = 12.dp,
            viewportWidth = 12f,
            viewportHeight = 12f
        ).apply {
            path(
                fill = SolidColor(Color.White),
                fillAlpha = 0.92f
            ) {
                // Outer circle
                moveTo(6f, 0.5f)
                // These arcs run clockwise on screen, from the top point to the right, bottom and
                // left points.
                curveTo(9.03757f, 0.5f, 11.5f, 2.96243f, 11.5f, 6f)
                curveTo(11.5f, 9.03757f, 9.03757f, 11.5f, 6f, 11.5f)
                curveTo(2.96243f, 11.5f, 0.5f, 9.03757f, 0.5f, 6f)
                curveTo(0.5f, 2.96243f, 2.96243f, 0.5f, 6f, 0.5f)
                close()

                // Inner arrow
                moveTo(6.32422f, 3.45801f)
                curveTo(6.16759f, 3.30138f, 5.92498f, 3.28095f, 5.74707f, 3.39844f)
                lineTo(5.67578f, 3.45801f)
                lineTo(3.61328f, 5.52051f)
                curveTo(3.4345f, 5.69943f, 3.43457f, 5.989f, 3.61328f, 6.16797f)
                curveTo(3.79227f, 6.34696f, 4.08273f, 6.34696f, 4.26172f, 6.16797f)
                lineTo(5.54199f, 4.88867f)
                verticalLineTo(8.21387f)
                curveTo(5.54199f, 8.467f, 5.74687f, 8.67188f, 6f, 8.67188f)
                curveTo(6.25307f, 8.67181f, 6.45801f, 8.46696f, 6.45801f, 8.21387f)
                verticalLineTo(4.88867f)
                lineTo(7.73828f, 6.16797f)
                lineTo(7.80957f, 6.22754f)
                curveTo(7.98748f, 6.34502f, 8.23009f, 6.32459f, 8.38672f, 6.16797f)
                curveTo(8.54302f, 6.01133f, 8.56271f, 5.76957f, 8.44531f, 5.5918f)
                lineTo(8.38672f, 5.52051f)
                lineTo(6.32422f, 3.45801f)
                close()
            }
        }.build().also { cachedIcon = it }
    }
