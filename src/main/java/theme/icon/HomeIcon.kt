/*
 * Builds a 30×30 filled icon from stacked shapes: a curved top beam over a lintel, two pillars, a
 * split crossbeam, and a central plaque with shading and two marks. Most shapes take the
 * appearance's icon color, or its selected color when selected is true. The pillar bases, plaque,
 * shading and marks use fixed colors that do not follow selection. Paths paint in declaration
 * order, so later ones cover earlier ones where they overlap.
 */
package theme.icon

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import theme2.getCurrentAppearance

@Composable
fun rememberHomeIcon(selected: Boolean = false): ImageVector {
    val appearance = getCurrentAppearance()
    val tint = if (selected) appearance.selectedIconColor else appearance.iconColor

    // The cache is keyed only on tint because the fixed-color paths never vary, so a change of
    // selection or of appearance colors yields a new vector.
    return remember(tint) {
        ImageVector.Builder(
            name = "Home",
            defaultWidth = 30.dp,
            defaultHeight = 30.dp,
            viewportWidth = 30f,
            viewportHeight = 30f
        ).apply {
            path(
                fill = SolidColor(tint),
                strokeLineWidth = 1f,
                strokeLineMiter = 1f
            ) {
                // This lintel bar spans x 2.07 to 27.93 just under the curved top beam and is 2.63
                // units tall, from y 5.79 to 8.42.
                moveTo(2.06897f, 5.78775f)
                lineTo(27.931f, 5.78775f)
                lineTo(27.931f, 8.41855f)
                lineTo(2.06897f, 8.41855f)
                lineTo(2.06897f, 5.78775f)
                close()
            }

            path(
                fill = SolidColor(tint),
                strokeLineWidth = 1f,
                strokeLineMiter = 1f
            ) {
                moveTo(17.069f, 5.78775f)
                lineTo(18.1034f, 5.78775f)
                lineTo(18.1034f, 8.41855f)
                lineTo(17.069f, 8.41855f)
                lineTo(17.069f, 5.78775f)
                close()
            }

            path(
                fill = SolidColor(tint),
                strokeLineWidth = 1f,
                strokeLineMiter = 1f
            ) {
                // One path holds the curved top beam and both pillars. The beam's upper edge runs
                // from y 3.157 at the sides down to 4.3087 at x 15, and its lower edge runs from
                // 5.80 to 6.84, so its middle sags about 1.1 units below its ends.
                moveTo(0f, 3.15695f)
                lineTo(0.724137f, 5.80137f)
                curveTo(1.9058f, 5.9743f, 3.0901f, 6.1258f, 4.2771f, 6.2556f)
                curveTo(5.4641f, 6.3856f, 6.653f, 6.4938f, 7.8438f, 6.5805f)
                curveTo(9.0346f, 6.6671f, 10.2265f, 6.7321f, 11.4196f, 6.7753f)
                curveTo(12.6127f, 6.8186f, 13.8062f, 6.8402f, 15f, 6.8401f)
                curveTo(19.7769f, 6.8406f, 24.5478f, 6.4935f, 29.2759f, 5.8014f)
                lineTo(30f, 3.15695f)
                curveTo(28.7593f, 3.3484f, 27.5155f, 3.5161f, 26.2686f, 3.66f)
                curveTo(25.0217f, 3.8039f, 23.7726f, 3.9238f, 22.5213f, 4.0199f)
                curveTo(21.27f, 4.116f, 20.0173f, 4.1881f, 18.7633f, 4.2363f)
                curveTo(17.5093f, 4.2844f, 16.2549f, 4.3086f, 15f, 4.3087f)
                curveTo(13.7451f, 4.3086f, 12.4907f, 4.2844f, 11.2367f, 4.2363f)
                curveTo(9.9827f, 4.1881f, 8.73f, 4.116f, 7.4787f, 4.0199f)
                curveTo(6.2274f, 3.9238f, 4.9783f, 3.8039f, 3.7314f, 3.66f)
                curveTo(2.4845f, 3.5161f, 1.2407f, 3.3484f, 0f, 3.157f)
                close()

                // The left pillar is 3.10 wide and runs from the lintel's bottom at 8.42 down to
                // 27.36; the right pillar below mirrors it about x 15, since 15 − 9.31 = 20.69 −
                // 15 = 5.69.
                moveTo(6.20689f, 8.41855f)
                lineTo(9.31034f, 8.41855f)
                lineTo(9.31034f, 27.3603f)
                lineTo(6.20689f, 27.3603f)
                lineTo(6.20689f, 8.41855f)
                close()

                moveTo(20.6897f, 8.41855f)
                lineTo(23.7931f, 8.41855f)
                lineTo(23.7931f, 27.3603f)
                lineTo(20.6897f, 27.3603f)
                lineTo(20.6897f, 8.41855f)
                close()
            }

            path(
                fill = SolidColor(tint),
                strokeLineWidth = 1f,
                strokeLineMiter = 1f
            ) {
                // The crossbeam sits at y 11.05 to 13.68 and is split into three pieces: a middle
                // span between the pillars' inner edges and two outer stubs reaching x 2.07 and
                // 27.93.
                moveTo(9.31034f, 11.0493f)
                lineTo(20.6897f, 11.0493f)
                lineTo(20.6897f, 13.6801f)
                lineTo(9.31034f, 13.6801f)
                lineTo(9.31034f, 11.0493f)
                close()

                moveTo(2.06897f, 11.0493f)
                lineTo(6.20689f, 11.0493f)
                lineTo(6.20689f, 13.6801f)
                lineTo(2.06897f, 13.6801f)
                lineTo(2.06897f, 11.0493f)
                close()

                moveTo(23.7931f, 11.0493f)
                lineTo(27.931f, 11.0493f)
                lineTo(27.931f, 13.6801f)
                lineTo(23.7931f, 13.6801f)
                lineTo(23.7931f, 11.0493f)
                close()
            }

            // This fixed dark fill is painted after the tinted paths, so it covers them. It fills
            // the bottom 4.74 units of each pillar and a plaque spanning x 12.93 to 17.07, from
            // the beam's lowest point at 6.84 to the crossbeam's bottom at 13.68.
            path(
                fill = SolidColor(Color(0xFF3D4D63)),
                strokeLineWidth = 1f,
                strokeLineMiter = 1f
            ) {
                moveTo(6.20691f, 22.6248f)
                lineTo(9.31036f, 22.6248f)
                lineTo(9.31036f, 27.3603f)
                lineTo(6.20691f, 27.3603f)
                lineTo(6.20691f, 22.6248f)
                close()

                moveTo(20.6897f, 22.6248f)
                lineTo(23.7931f, 22.6248f)
                lineTo(23.7931f, 27.3603f)
                lineTo(20.6897f, 27.3603f)
                lineTo(20.6897f, 22.6248f)
                close()

                moveTo(12.931f, 6.84006f)
                lineTo(17.069f, 6.84006f)
                lineTo(17.069f, 13.6801f)
                lineTo(12.931f, 13.6801f)
                lineTo(12.931f, 6.84006f)
                close()
            }

            path(
                fill = SolidColor(Color(0xFF2E3E51)),
                strokeLineWidth = 1f,
                strokeLineMiter = 1f
            ) {
                // This darker trapezoid covers the plaque's right part with a diagonal edge: it is
                // 1.03 wide at the top (16.03 to 17.07) and 3.10 wide at the bottom (13.97 to
                // 17.07).
                moveTo(17.069f, 13.6801f)
                lineTo(13.9656f, 13.6801f)
                lineTo(16.0345f, 6.84006f)
                lineTo(17.069f, 6.84006f)
                lineTo(17.069f, 13.6801f)
                close()
            }

            path(
                fill = SolidColor(Color(0xFFFFB531)),
                strokeLineWidth = 1f,
                strokeLineMiter = 1f
            ) {
                // Two 1.03-unit square marks centred on x 15 use a fixed accent color, one
                // starting just below the lintel at y 8.42 and one at the crossbeam's top at y
                // 11.05.
                moveTo(14.4828f, 8.41855f)
                lineTo(15.5173f, 8.41855f)
                lineTo(15.5173f, 9.47086f)
                lineTo(14.4828f, 9.47086f)
                lineTo(14.4828f, 8.41855f)
                close()

                moveTo(14.4828f, 11.0493f)
                lineTo(15.5173f, 11.0493f)
                lineTo(15.5173f, 12.1017f)
                lineTo(14.4828f, 12.1017f)
                lineTo(14.4828f, 11.0493f)
                close()
            }

            path(
                fill = SolidColor(tint),
                strokeLineWidth = 1f,
                strokeLineMiter = 1f
            ) {
                // Three 1.03-wide strips in the tint span the crossbeam's height at x 17.07, 23.79
                // and 9.31; because they are painted last, they lie on top of every shape drawn
                // before them.
                moveTo(17.0689f, 11.0493f)
                lineTo(18.1034f, 11.0493f)
                lineTo(18.1034f, 13.6801f)
                lineTo(17.0689f, 13.6801f)
                lineTo(17.0689f, 11.0493f)
                close()

                moveTo(23.7931f, 11.0493f)
                lineTo(24.8275f, 11.0493f)
                lineTo(24.8275f, 13.6801f)
                lineTo(23.7931f, 13.6801f)
                lineTo(23.7931f, 11.0493f)
                close()

                moveTo(9.3103f, 11.0493f)
                lineTo(10.3448f, 11.0493f)
                lineTo(10.3448f, 13.6801f)
                lineTo(9.3103f, 13.6801f)
                lineTo(9.3103f, 11.0493f)
                close()
            }
        }.build()
    }
}
