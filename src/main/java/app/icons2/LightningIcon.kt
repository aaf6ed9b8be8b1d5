/*
 * Supplies a 12 by 12 black lightning bolt as an extension property on DisabledTokens. It is built
 * on the first read and returned from the file-private lightning_cached variable after that. The
 * bolt is one closed contour nested inside a clipped group, and build() produces the vector only
 * after that group has been filled in. No receiver state is read, so every DisabledTokens instance
 * gets the same object.
 */
package app.icons2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.unit.dp
import cyc.core.ui.ComponentTokens.DisabledTokens

// ─── LIGHTNING ────────────────────────────────────────────────────────────────

val DisabledTokens.lightning: ImageVector
    get() {
        // Once built, the stored vector is returned without rebuilding the path.
        if (lightning_cached != null) return lightning_cached!!
        // The viewport is 12 units at a 12 dp default, so one unit is one dp. The name string is
        // only a label on the vector.
        lightning_cached = ImageVector.Builder(
            name = "Lightning11",
            defaultWidth = 12.dp,
            defaultHeight = 12.dp,
            viewportWidth = 12f,
            viewportHeight = 12f
        ).apply {
            // The clip is the square from 0 to 12, matching the 12-unit viewport on each axis,
            // so the whole viewport draws. The bolt's bottom tip, which ends at y 11.02, lies
            // inside that edge.
            group(
                name = "group",
                clipPathData = listOf(
                    PathNode.MoveTo(0f, 0f), PathNode.LineTo(12f, 0f),
                    PathNode.LineTo(12f, 12f), PathNode.LineTo(0f, 12f), PathNode.Close
                )
            ) {
                // The contour never crosses itself, so even-odd and non-zero filling give the same
                // solid bolt. Its points stay within about x 2.79 to 9.21 and y 0.96 to 11.05.
                addPath(
                    pathData = PathBuilder().apply {
                        // The contour starts at the top left corner (4.85, 0.96) and runs down the
                        // left slant to (2.81, 6.79). It then goes right along a step at y 7.375,
                        // down to the bottom tip, up the right slant to (9.13, 5.34), left along a
                        // step at y 4.625, up to the top right corner and back along the top edge.
                        moveTo(4.85425f, 0.95837f)
                        curveTo(4.75508f, 0.95837f, 4.65858f, 0.99054f, 4.57925f, 1.05004f)
                        curveTo(4.49991f, 1.10954f, 4.44202f, 1.19317f, 4.41425f, 1.28837f)
                        lineTo(2.81008f, 6.78838f)
                        curveTo(2.79016f, 6.85668f, 2.78641f, 6.92869f, 2.79914f, 6.9987f)
                        curveTo(2.81187f, 7.0687f, 2.84072f, 7.13479f, 2.88341f, 7.19171f)
                        curveTo(2.92611f, 7.24863f, 2.98147f, 7.29483f, 3.04511f, 7.32666f)
                        curveTo(3.10875f, 7.35848f, 3.17893f, 7.37504f, 3.25008f, 7.37504f)
                        // The lower step ends at x 5.02 and the upper step ends at x 7.12. That
                        // 2.1 unit offset between them creates the bolt's zigzag.
                        horizontalLineTo(5.02246f)
                        lineTo(4.62829f, 10.5265f)
                        curveTo(4.61531f, 10.6291f, 4.63737f, 10.733f, 4.6909f, 10.8215f)
                        curveTo(4.74443f, 10.9099f, 4.82629f, 10.9776f, 4.92317f, 11.0137f)
                        // These curves round off the bottom tip; their lowest point is near y
                        // 11.05.
                        curveTo(5.02006f, 11.0497f, 5.12628f, 11.052f, 5.2246f, 11.02f)
                        curveTo(5.32291f, 10.9881f, 5.40754f, 10.9239f, 5.46475f, 10.8378f)
                        lineTo(9.13142f, 5.33775f)
                        curveTo(9.17747f, 5.26873f, 9.20392f, 5.18849f, 9.20794f, 5.10561f)
                        curveTo(9.21197f, 5.02273f, 9.19342f, 4.94031f, 9.15428f, 4.86715f)
                        curveTo(9.11513f, 4.79399f, 9.05686f, 4.73282f, 8.98567f, 4.69018f)
                        curveTo(8.91449f, 4.64754f, 8.83306f, 4.62503f, 8.75008f, 4.62504f)
                        horizontalLineTo(7.11979f)
                        lineTo(8.26242f, 1.57758f)
                        curveTo(8.2884f, 1.50825f, 8.29721f, 1.43366f, 8.28808f, 1.36019f)
                        curveTo(8.27895f, 1.28672f, 8.25216f, 1.21655f, 8.20999f, 1.15569f)
                        curveTo(8.16783f, 1.09483f, 8.11155f, 1.04509f, 8.04596f, 1.01073f)
                        curveTo(7.98038f, 0.97637f, 7.90745f, 0.9584f, 7.83342f, 0.95837f)
                        horizontalLineTo(4.85425f)
                        close()
                    }.nodes,
                    fill = SolidColor(Color.Black),
                    pathFillType = PathFillType.EvenOdd
                )
            }
        }.build()
        // Only non-null values are ever assigned to lightning_cached, so the assertion holds once
        // the build above has run.
        return lightning_cached!!
    }

/**
 * This cache is shared across all receivers and stays null only until lightning is first read.
 */
private var lightning_cached: ImageVector? = null
