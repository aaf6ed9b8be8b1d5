/*
 * Supplies a 32 by 32 crown as an extension property on DisabledTokens. The vector is built on the
 * first read, stored in the file-private crown_cached variable and returned from there afterwards.
 * The receiver is never read, so every DisabledTokens instance gets the same object. The builder
 * adds two paths in order: a filled silhouette, then a thin outline traced just inside it. The
 * fill runs diagonally from opaque white at (5.33, 8.44) to white at alpha 0.8 at (26.67, 23.56),
 * and fillAlpha 0.8 scales both ends, so coverage falls from 0.8 at the top left to 0.64 at the
 * bottom right.
 */
package app.icons2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import cyc.core.ui.ComponentTokens.DisabledTokens

// ─── CROWN ────────────────────────────────────────────────────────────────────

val DisabledTokens.crown: ImageVector
    get() {
        // Once a vector has been stored, reads return it straight away, so the path construction
        // below only runs while crown_cached is still null.
        if (crown_cached != null) return crown_cached!!
        // The viewport is 32 units and the default size is 32 dp, so one unit is one dp and every
        // coordinate below reads directly in dp at the default size.
        crown_cached = ImageVector.Builder(
            name = "Crown32",
            defaultWidth = 32.dp,
            defaultHeight = 32.dp,
            viewportWidth = 32f,
            viewportHeight = 32f
        ).apply {
            // Korona — wypełnienie białym gradientem
            addPath(
                pathData = PathBuilder().apply {
                    // The silhouette starts at the top centre peak (16, 8.33) and first heads
                    // right. It drops into a valley near (20.5, 12.15), rises to the right side
                    // peak near (25.3, 11.25), descends the right side, crosses the base and
                    // returns up the left side. The left half mirrors the right about x = 16; for
                    // example, the control x values 16.1998 and 15.8004 both sit 0.1997 from that
                    // axis.
                    moveTo(16.0001f, 8.33337f)
                    curveTo(16.1998f, 8.33342f, 16.3949f, 8.39326f, 16.5603f, 8.50519f)
                    curveTo(16.7257f, 8.61711f, 16.8538f, 8.776f, 16.9281f, 8.96137f)
                    curveTo(17.4001f, 10.1427f, 17.9855f, 10.888f, 18.5815f, 11.3587f)
                    curveTo(19.1735f, 11.8294f, 19.8241f, 12.0654f, 20.4881f, 12.1507f)
                    curveTo(21.8575f, 12.328f, 23.2628f, 11.868f, 24.1308f, 11.4854f)
                    lineTo(24.1535f, 11.476f)
                    curveTo(24.2775f, 11.4214f, 24.4161f, 11.36f, 24.5348f, 11.316f)
                    horizontalLineTo(24.5415f)
                    curveTo(24.7752f, 11.2268f, 25.0293f, 11.205f, 25.2748f, 11.2534f)
                    curveTo(25.451f, 11.2925f, 25.6167f, 11.3692f, 25.7605f, 11.4783f)
                    curveTo(25.9044f, 11.5874f, 26.0229f, 11.7262f, 26.1081f, 11.8854f)
                    curveTo(26.2735f, 12.192f, 26.2548f, 12.5014f, 26.2481f, 12.6027f)
                    verticalLineTo(12.6054f)
                    curveTo(26.2388f, 12.7307f, 26.2175f, 12.8774f, 26.2001f, 13.004f)
                    // Descending the right side, x shrinks from about 26.2 at y 13 to 25.15 at y
                    // 20.33, so the crown narrows towards its base.
                    curveTo(25.8508f, 15.448f, 25.4961f, 17.8907f, 25.1535f, 20.3347f)
                    curveTo(24.9801f, 21.5614f, 24.3281f, 22.3254f, 23.1081f, 22.6787f)
                    // Both control points sit at y 23.9958, below the end points at y 22.68, so
                    // the base bows downward. At x = 16 the curve reaches y = (2 × 22.6787 + 6 ×
                    // 23.9958) / 8 ≈ 23.67.
                    curveTo(18.461f, 23.9958f, 13.5393f, 23.9958f, 8.89212f, 22.6787f)
                    curveTo(7.67212f, 22.3254f, 7.01878f, 21.5614f, 6.84678f, 20.3347f)
                    curveTo(6.50412f, 17.8907f, 6.14945f, 15.448f, 5.80012f, 13.004f)
                    curveTo(5.77912f, 12.8718f, 5.76311f, 12.7388f, 5.75212f, 12.6054f)
                    verticalLineTo(12.6027f)
                    curveTo(5.73106f, 12.3552f, 5.77955f, 12.1068f, 5.89212f, 11.8854f)
                    curveTo(5.97731f, 11.7262f, 6.09588f, 11.5874f, 6.23971f, 11.4783f)
                    curveTo(6.38354f, 11.3692f, 6.54923f, 11.2925f, 6.72545f, 11.2534f)
                    curveTo(6.97081f, 11.2046f, 7.22493f, 11.2259f, 7.45878f, 11.3147f)
                    lineTo(7.46412f, 11.3174f)
                    curveTo(7.58412f, 11.36f, 7.72278f, 11.4214f, 7.84678f, 11.476f)
                    lineTo(7.86945f, 11.4854f)
                    curveTo(8.73612f, 11.868f, 10.1414f, 12.328f, 11.5095f, 12.152f)
                    curveTo(12.2075f, 12.0694f, 12.8689f, 11.7948f, 13.4201f, 11.3587f)
                    curveTo(14.0135f, 10.888f, 14.5988f, 10.1427f, 15.0721f, 8.96137f)
                    curveTo(15.1464f, 8.776f, 15.2745f, 8.61711f, 15.4399f, 8.50519f)
                    curveTo(15.6053f, 8.39326f, 15.8004f, 8.33342f, 16.0001f, 8.33337f)
                    // The last curve already ends on the start point, so close() adds no visible
                    // segment.
                    close()
                }.nodes,
                fill = Brush.linearGradient(
                    colorStops = *arrayOf(0f to Color.White, 1f to Color.White.copy(alpha = 0.8f)),
                    start = Offset(5.33347f, 8.44449f),
                    end = Offset(26.6668f, 23.5556f)
                ),
                fillAlpha = 0.8f
            )
            // Obrys — cienka biała linia
            addPath(
                pathData = PathBuilder().apply {
                    // The outline repeats the silhouette inset by about 0.4 units, with its top at
                    // y 8.734 against 8.333. That is half the 0.8 stroke width, and a stroke is
                    // centred on its path, so the line's outer edge lands on the fill's edge while
                    // its inner half overlaps the fill at alpha 0.3.
                    moveTo(16.0002f, 8.73376f)
                    curveTo(16.12f, 8.73384f, 16.237f, 8.76921f, 16.3362f, 8.8363f)
                    curveTo(16.4353f, 8.90339f, 16.5123f, 8.99867f, 16.5569f, 9.10974f)
                    curveTo(17.0498f, 10.3433f, 17.6726f, 11.1499f, 18.3323f, 11.6713f)
                    verticalLineTo(11.6722f)
                    curveTo(18.9067f, 12.1289f, 19.5315f, 12.3848f, 20.1653f, 12.5043f)
                    lineTo(20.4368f, 12.5472f)
                    curveTo(21.9096f, 12.738f, 23.3905f, 12.246f, 24.2825f, 11.8539f)
                    lineTo(24.2834f, 11.8549f)
                    lineTo(24.3059f, 11.8461f)
                    lineTo(24.3147f, 11.8422f)
                    curveTo(24.4184f, 11.7965f, 24.5222f, 11.7525f, 24.6135f, 11.7162f)
                    horizontalLineTo(24.6155f)
                    lineTo(24.6838f, 11.6898f)
                    curveTo(24.8456f, 11.628f, 25.0216f, 11.6125f, 25.1917f, 11.6449f)
                    curveTo(25.3103f, 11.6718f, 25.4219f, 11.7237f, 25.5188f, 11.7972f)
                    curveTo(25.6167f, 11.8715f, 25.6971f, 11.9663f, 25.7551f, 12.0746f)
                    lineTo(25.7561f, 12.0756f)
                    curveTo(25.8641f, 12.2761f, 25.8547f, 12.4863f, 25.8489f, 12.5756f)
                    curveTo(25.8408f, 12.6847f, 25.8222f, 12.8147f, 25.804f, 12.9476f)
                    curveTo(25.4548f, 15.3902f, 25.0998f, 17.8342f, 24.7571f, 20.2787f)
                    curveTo(24.6787f, 20.8335f, 24.4968f, 21.2537f, 24.2209f, 21.5717f)
                    curveTo(23.9794f, 21.85f, 23.6469f, 22.0724f, 23.1965f, 22.2308f)
                    lineTo(22.9973f, 22.2943f)
                    // This is the same downward bow as the fill's base, spanning x 9.0 to 23.0 at
                    // y 22.29 so that the 0.4 inset is kept along the bottom.
                    curveTo(18.4223f, 23.5906f, 13.5771f, 23.5908f, 9.0022f, 22.2943f)
                    horizontalLineTo(9.00317f)
                    curveTo(8.44989f, 22.134f, 8.05464f, 21.8896f, 7.77856f, 21.5717f)
                    curveTo(7.5026f, 21.2538f, 7.32018f, 20.8332f, 7.24243f, 20.2787f)
                    curveTo(6.89971f, 17.8343f, 6.54566f, 15.3902f, 6.19653f, 12.9476f)
                    lineTo(6.19556f, 12.9418f)
                    lineTo(6.15259f, 12.5853f)
                    lineTo(6.15063f, 12.5687f)
                    curveTo(6.13604f, 12.3971f, 6.16904f, 12.2246f, 6.24634f, 12.0707f)
                    curveTo(6.30421f, 11.9637f, 6.38478f, 11.8707f, 6.48169f, 11.7972f)
                    curveTo(6.57793f, 11.7243f, 6.68825f, 11.6719f, 6.80591f, 11.6449f)
                    curveTo(6.97312f, 11.6122f, 7.146f, 11.6264f, 7.30591f, 11.6849f)
                    lineTo(7.30688f, 11.6859f)
                    lineTo(7.33032f, 11.6947f)
                    curveTo(7.43348f, 11.7314f, 7.5578f, 11.7857f, 7.68579f, 11.8422f)
                    lineTo(7.69458f, 11.8461f)
                    lineTo(7.71704f, 11.8549f)
                    verticalLineTo(11.8539f)
                    curveTo(8.60772f, 12.2461f, 10.0885f, 12.7373f, 11.5598f, 12.5482f)
                    curveTo(12.33f, 12.4564f, 13.0598f, 12.1535f, 13.6682f, 11.6722f)
                    horizontalLineTo(13.6692f)
                    curveTo(14.3261f, 11.1511f, 14.9491f, 10.3438f, 15.4436f, 9.10974f)
                    curveTo(15.4882f, 8.9987f, 15.5652f, 8.90337f, 15.6643f, 8.8363f)
                    curveTo(15.7635f, 8.76925f, 15.8805f, 8.73379f, 16.0002f, 8.73376f)
                    close()
                }.nodes,
                stroke = SolidColor(Color.White),
                strokeAlpha = 0.3f,
                strokeLineWidth = 0.8f
            )
        }.build()
        // The assignment above stored a built vector, and crown_cached only ever receives non-null
        // values, so the assertion holds here.
        return crown_cached!!
    }

/**
 * Because this is top level, the vector is shared across all receivers and is kept for as long as
 * the process runs; it is null only until crown is first read.
 */
private var crown_cached: ImageVector? = null
