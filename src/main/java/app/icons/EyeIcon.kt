/*
 * Builds a 14 by 14 open-eye glyph on first read of eye and caches it for later reads. It has two
 * black paths stroked 1.3 wide with round caps and joins, inside a group clipped to the viewport:
 * an almond outline and a circular pupil centred on (7,7).
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import cyc.core.ui.ComponentTokens

public val ComponentTokens.PrimaryTokens.eye: ImageVector
    get() {
        val current = _eye
        if (current != null) return current

        return ImageVector.Builder(
            name = "Eye13",
            defaultWidth = 14.dp,
            defaultHeight = 14.dp,
            viewportWidth = 14f,
            viewportHeight = 14f,
        ).apply {
            // The clip covers the whole 0..14 viewport, so anything drawn past 14 on either
            // axis is cut off.
            group(
                name = "group",
                clipPathData = listOf(PathNode.MoveTo(0f, 0f),
                    PathNode.LineTo(14f, 0f),
                    PathNode.LineTo(14f, 14f),
                    PathNode.LineTo(0f, 14f),
                    PathNode.Close)
            ) {
                path(
                    stroke = SolidColor(Color.Black),
                    strokeLineWidth = 1.3f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round
                ) {
                    // The almond starts just below the left point at (1.617,7.189), and the first
                    // curve rounds that point. Arcs then run over the top through (7,3.209), round
                    // the right point at x 12.383, and come back under the bottom through
                    // (7,10.791). With a 1.3 stroke, the leftmost ink lands at about x 0.9, inside
                    // the clip.
                    moveTo(1.61686f, 7.18851f)
                    curveTo(1.57172f, 7.0669f, 1.57172f, 6.93312f, 1.61686f, 6.81151f)
                    curveTo(2.05654f, 5.74543f, 2.80285f, 4.83391f, 3.7612f, 4.1925f)
                    curveTo(4.71955f, 3.55109f, 5.84676f, 3.20868f, 6.99995f, 3.20868f)
                    curveTo(8.15313f, 3.20868f, 9.28035f, 3.55109f, 10.2387f, 4.1925f)
                    curveTo(11.197f, 4.83391f, 11.9434f, 5.74543f, 12.383f, 6.81151f)
                    curveTo(12.4282f, 6.93312f, 12.4282f, 7.0669f, 12.383f, 7.18851f)
                    curveTo(11.9434f, 8.25459f, 11.197f, 9.16612f, 10.2387f, 9.80753f)
                    curveTo(9.28035f, 10.4489f, 8.15313f, 10.7913f, 6.99995f, 10.7913f)
                    curveTo(5.84676f, 10.7913f, 4.71955f, 10.4489f, 3.7612f, 9.80753f)
                    curveTo(2.80285f, 9.16612f, 2.05654f, 8.25459f, 1.61686f, 7.18851f)
                    close()
                }
                path(
                    stroke = SolidColor(Color.Black),
                    strokeLineWidth = 1.3f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round
                ) {
                    // The pupil is a circle of radius 1.625 (8.625 minus 7) built from four
                    // quarter arcs. The control offset 0.89746 is about 0.5523 times the radius,
                    // the usual cubic approximation of a quarter circle.
                    moveTo(7.0f, 8.625f)
                    curveTo(7.89746f, 8.625f, 8.625f, 7.89746f, 8.625f, 7.0f)
                    curveTo(8.625f, 6.10254f, 7.89746f, 5.375f, 7.0f, 5.375f)
                    curveTo(6.10254f, 5.375f, 5.375f, 6.10254f, 5.375f, 7.0f)
                    curveTo(5.375f, 7.89746f, 6.10254f, 8.625f, 7.0f, 8.625f)
                    close()
                }
            }
        }.build().also { _eye = it }
    }

private var _eye: ImageVector? = null
