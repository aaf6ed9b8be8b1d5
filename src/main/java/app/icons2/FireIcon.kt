/*
 * Supplies a 14 by 14 black flame as an extension property on DisabledTokens. It is built on the
 * first read and then returned from the file-private fire_cached variable. A single path holds two
 * closed contours, an outer flame and a smaller inner flame, and the even-odd fill rule leaves the
 * inner one unpainted so it shows as a hole. The receiver is never read, so all DisabledTokens
 * instances share one vector.
 */
package app.icons2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import cyc.core.ui.ComponentTokens.DisabledTokens

// ─── FIRE ─────────────────────────────────────────────────────────────────────

val DisabledTokens.fire: ImageVector
    get() {
        // After the first build, reads skip construction and return the stored vector.
        if (fire_cached != null) return fire_cached!!
        // The viewport is 14 units at a 14 dp default, so one unit equals one dp. The flame's
        // points stay within about x 2.1 to 11.9 and y 1.4 to 12.6, leaving a margin of one to two
        // units.
        fire_cached = ImageVector.Builder(
            name = "Fire14",
            defaultWidth = 14.dp,
            defaultHeight = 14.dp,
            viewportWidth = 14f,
            viewportHeight = 14f
        ).apply {
            // Both contours go into this one addPath call, because the even-odd rule only compares
            // contours that belong to the same path.
            addPath(
                pathData = PathBuilder().apply {
                    // The outer contour starts at the tip of the tall right tongue near (8.68,
                    // 1.79) and runs over it to the left. It then climbs a smaller left tongue
                    // topped near (4.73, 4.1), sweeps round the base through (6.5, 12.58) and
                    // rises up the right side back to the start.
                    moveTo(8.6766f, 1.78712f)
                    curveTo(8.63223f, 1.69825f, 8.56946f, 1.61983f, 8.49245f, 1.55709f)
                    curveTo(8.41543f, 1.49435f, 8.32595f, 1.44871f, 8.22994f, 1.42322f)
                    curveTo(8.13394f, 1.39773f, 8.0336f, 1.39296f, 7.93561f, 1.40924f)
                    curveTo(7.83762f, 1.42552f, 7.74421f, 1.46246f, 7.6616f, 1.51762f)
                    curveTo(7.4201f, 1.67862f, 7.2318f, 1.90822f, 7.0862f, 2.13362f)
                    curveTo(6.9364f, 2.36462f, 6.8041f, 2.63272f, 6.6872f, 2.91482f)
                    curveTo(6.4534f, 3.47762f, 6.2574f, 4.15242f, 6.0992f, 4.82862f)
                    // The outline dips inward to (5.67, 7.33), forming the notch that separates
                    // the small left tongue from the main flame.
                    curveTo(5.90788f, 5.65497f, 5.76461f, 6.4917f, 5.6701f, 7.33462f)
                    curveTo(5.38529f, 7.15101f, 5.15645f, 6.89263f, 5.0086f, 6.58772f)
                    curveTo(4.779f, 6.11172f, 4.73f, 5.51392f, 4.73f, 4.72992f)
                    curveTo(4.72997f, 4.5915f, 4.6889f, 4.45619f, 4.61198f, 4.3411f)
                    curveTo(4.53506f, 4.22601f, 4.42575f, 4.13632f, 4.29786f, 4.08335f)
                    curveTo(4.16997f, 4.03038f, 4.02925f, 4.01652f, 3.89348f, 4.04351f)
                    curveTo(3.75771f, 4.07051f, 3.633f, 4.13716f, 3.5351f, 4.23502f)
                    curveTo(3.07952f, 4.68963f, 2.71822f, 5.22975f, 2.47196f, 5.82438f)
                    curveTo(2.2257f, 6.419f, 2.09933f, 7.05642f, 2.1001f, 7.70002f)
                    curveTo(2.10016f, 8.50581f, 2.29893f, 9.29914f, 2.67882f, 10.0098f)
                    curveTo(3.0587f, 10.7204f, 3.60797f, 11.3263f, 4.27798f, 11.774f)
                    curveTo(4.94798f, 12.2216f, 5.71804f, 12.4971f, 6.51994f, 12.5761f)
                    curveTo(7.32185f, 12.655f, 8.13085f, 12.535f, 8.8753f, 12.2267f)
                    curveTo(9.61974f, 11.9183f, 10.2766f, 11.4311f, 10.7878f, 10.8082f)
                    curveTo(11.299f, 10.1853f, 11.6487f, 9.44601f, 11.8059f, 8.65571f)
                    curveTo(11.9631f, 7.86541f, 11.923f, 7.04854f, 11.6892f, 6.27744f)
                    curveTo(11.4553f, 5.50635f, 11.0348f, 4.80483f, 10.4651f, 4.23502f)
                    curveTo(10.0507f, 3.82132f, 9.7791f, 3.54552f, 9.5215f, 3.20812f)
                    curveTo(9.2674f, 2.87492f, 9.0147f, 2.46402f, 8.6766f, 1.78712f)
                    close()
                    // The second contour is the inner flame, with its tip near (7.53, 6.3) and its
                    // rounded bottom near (7, 11.2), and it lies wholly inside the outer one. A
                    // point inside both, such as (7, 9.5), is crossed an even number of times by
                    // any ray, so EvenOdd leaves it unfilled.
                    moveTo(8.4841f, 10.584f)
                    curveTo(8.19042f, 10.8773f, 7.8164f, 11.077f, 7.40928f, 11.1579f)
                    curveTo(7.00217f, 11.2388f, 6.58021f, 11.1972f, 6.19672f, 11.0384f)
                    curveTo(5.81322f, 10.8796f, 5.48538f, 10.6108f, 5.2546f, 10.2658f)
                    curveTo(5.02383f, 9.92075f, 4.90047f, 9.51509f, 4.9001f, 9.10002f)
                    // This is a short step from the left edge at (4.9, 9.1) over to (6.65, 9.45),
                    // where the inner flame's left side starts rising to its tip.
                    curveTo(4.9001f, 9.10002f, 5.5154f, 9.45002f, 6.6501f, 9.45002f)
                    curveTo(6.6501f, 8.75002f, 7.0001f, 6.65002f, 7.5251f, 6.30002f)
                    curveTo(7.8751f, 7.00002f, 8.0753f, 7.20512f, 8.4848f, 7.61532f)
                    curveTo(8.68013f, 7.81005f, 8.83504f, 8.04146f, 8.94064f, 8.29626f)
                    curveTo(9.04623f, 8.55106f, 9.10042f, 8.82421f, 9.1001f, 9.10002f)
                    curveTo(9.10042f, 9.37583f, 9.04623f, 9.64899f, 8.94064f, 9.90378f)
                    curveTo(8.83504f, 10.1586f, 8.68013f, 10.39f, 8.4848f, 10.5847f)
                    // A line of about 0.001 units brings the contour back exactly onto its start
                    // (8.4841, 10.584) before close().
                    lineTo(8.4841f, 10.584f)
                    close()
                }.nodes,
                fill = SolidColor(Color.Black),
                pathFillType = PathFillType.EvenOdd
            )
        }.build()
        // Only non-null values are ever assigned to fire_cached, so this assertion holds after the
        // build above.
        return fire_cached!!
    }

/**
 * This cache is shared by every receiver and stays null only until fire is first read.
 */
private var fire_cached: ImageVector? = null
