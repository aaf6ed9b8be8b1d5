/*
 * Builds a 30×30 outline icon: a circle crossed by an open curved band, stroked 2.5 units wide.
 * The stroke uses the appearance's selected icon color when selected is true and its plain icon
 * color otherwise. The vector is cached with remember keyed on that tint, so only a change of
 * color rebuilds it.
 */
package theme.icon

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import theme2.getCurrentAppearance

@Composable
fun rememberDiscoverIcon(selected: Boolean = false): ImageVector {
    val appearance = getCurrentAppearance()
    val tint = if (selected) appearance.selectedIconColor else appearance.iconColor

    return remember(tint) {
        ImageVector.Builder(
            name = "话题",
            defaultWidth = 30.dp,
            defaultHeight = 30.dp,
            viewportWidth = 30f,
            viewportHeight = 30f
        ).apply {
            path(
                stroke = SolidColor(tint),
                strokeLineWidth = 2.5f,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 1f
            ) {
                moveTo(15f, 25f)
                // Four cubic arcs approximate a circle of radius 10 centred at (15,15), each using
                // a control offset of 5.5229, about 0.5523 of the radius; this one runs from the
                // bottom point (15,25) to the right point (25,15).
                curveTo(20.5229f, 25f, 25f, 20.5229f, 25f, 15f)
                curveTo(25f, 9.47713f, 20.5229f, 5f, 15f, 5f)
                curveTo(9.47713f, 5f, 5f, 9.47713f, 5f, 15f)
                curveTo(5f, 20.5229f, 9.47713f, 25f, 15f, 25f)
                close()

                // This subpath is left open with no close(), so the stroke forms a band rather
                // than a loop, and both of its ends, (23.48,9.69) and (5.01,14.51), lie on the
                // circle's outline.
                moveTo(23.4775f, 9.69363f)
                curveTo(26.1145f, 9.92376f, 27.9242f, 10.7328f, 28.2815f, 12.0663f)
                curveTo(28.9962f, 14.7336f, 23.6292f, 18.4892f, 16.294f, 20.4546f)
                curveTo(8.95891f, 22.4201f, 2.43323f, 21.8511f, 1.71852f, 19.1838f)
                curveTo(1.34406f, 17.7863f, 2.63903f, 16.09f, 5.01184f, 14.5091f)
            }
        }.build()
    }
}
