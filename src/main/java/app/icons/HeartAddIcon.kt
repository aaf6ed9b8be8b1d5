/*
 * Builds a 20 by 20 heart-with-plus glyph on first read of heartAdd and stores it in a
 * file-private variable for later reads. Inside a group clipped to the viewport it draws two black
 * paths: an open stroked heart outline and a filled plus sign in the lower-right corner.
 * Color(0xFF000000) is opaque black, the same colour the other icons get from Color.Black.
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

public val ComponentTokens.PrimaryTokens.heartAdd: ImageVector
    get() {
        val result = _heartAdd
        if (result != null) return result

        return ImageVector.Builder(
            name = "HeartAdd20",
            defaultWidth = 20.dp,
            defaultHeight = 20.dp,
            viewportWidth = 20f,
            viewportHeight = 20f,
        ).apply {
            group(
                name = "group",
                clipPathData = listOf(PathNode.MoveTo(0f, 0f),
                    PathNode.LineTo(20f, 0f),
                    PathNode.LineTo(20f, 20f),
                    PathNode.LineTo(0f, 20f),
                    PathNode.Close)
            ) {
                // The stroke width of 1.7 equals the thickness of the filled plus bars below, so
                // both parts carry the same visual weight.
                path(
                    stroke = SolidColor(Color(0xFF000000)),
                    strokeLineWidth = 1.7f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round
                ) {
                    // The outline starts at the heart's bottom tip (10,16.667) and goes straight
                    // up-left to (3.75,10.477). It then curves round the left lobe to the top
                    // notch at (10,5.005), round the right lobe, and stops at (16.633,10.049). The
                    // path is never closed, so the lower-right edge back to the tip is left out,
                    // and the plus sits in that gap.
                    moveTo(9.99997f, 16.6667f)
                    lineTo(3.74997f, 10.4767f)
                    curveTo(3.33772f, 10.0755f, 3.013f, 9.59337f, 2.79626f, 9.06055f)
                    curveTo(2.57951f, 8.52774f, 2.47543f, 7.95582f, 2.49058f, 7.3808f)
                    curveTo(2.50573f, 6.80579f, 2.63977f, 6.24014f, 2.88426f, 5.71947f)
                    curveTo(3.12876f, 5.19881f, 3.47841f, 4.7344f, 3.9112f, 4.35551f)
                    curveTo(4.344f, 3.97661f, 4.85055f, 3.69143f, 5.39898f, 3.51793f)
                    curveTo(5.9474f, 3.34442f, 6.5258f, 3.28635f, 7.09777f, 3.34736f)
                    curveTo(7.66974f, 3.40837f, 8.22288f, 3.58716f, 8.72236f, 3.87245f)
                    curveTo(9.22184f, 4.15774f, 9.65684f, 4.54336f, 9.99997f, 5.00502f)
                    curveTo(10.6689f, 4.12539f, 11.6598f, 3.5475f, 12.7548f, 3.39849f)
                    curveTo(13.8498f, 3.24948f, 14.9591f, 3.54154f, 15.8387f, 4.21044f)
                    curveTo(16.7184f, 4.87934f, 17.2962f, 5.87027f, 17.4453f, 6.96525f)
                    curveTo(17.5943f, 8.06023f, 17.3022f, 9.16956f, 16.6333f, 10.0492f)

                }
                path(
                    fill = SolidColor(Color(0xFF000000)),
                ) {
                    // The plus is centred on (15.833,15.833). Each bar is 1.7 thick: its
                    // half-width of 0.85 is 16.6826 minus 15.833. Each bar spans 13.333 to 18.333
                    // along its length and ends in a rounded cap of radius 0.85, so the sign
                    // reaches from 12.483 to 19.183 and stays inside the 20 clip.
                    moveTo(15.833f, 12.4834f)
                    curveTo(16.3023f, 12.4834f, 16.6825f, 12.8637f, 16.6826f, 13.333f)
                    verticalLineTo(14.9834f)
                    horizontalLineTo(18.333f)
                    lineTo(18.4199f, 14.9873f)
                    curveTo(18.8484f, 15.0308f, 19.1825f, 15.393f, 19.1826f, 15.833f)
                    curveTo(19.1826f, 16.2731f, 18.8485f, 16.6352f, 18.4199f, 16.6787f)
                    lineTo(18.333f, 16.6826f)
                    horizontalLineTo(16.6826f)
                    verticalLineTo(18.333f)
                    curveTo(16.6826f, 18.8024f, 16.3024f, 19.1826f, 15.833f, 19.1826f)
                    curveTo(15.3637f, 19.1825f, 14.9834f, 18.8024f, 14.9834f, 18.333f)
                    verticalLineTo(16.6826f)
                    horizontalLineTo(13.333f)
                    curveTo(12.8637f, 16.6825f, 12.4834f, 16.3024f, 12.4834f, 15.833f)
                    curveTo(12.4836f, 15.3638f, 12.8638f, 14.9835f, 13.333f, 14.9834f)
                    horizontalLineTo(14.9834f)
                    verticalLineTo(13.333f)
                    curveTo(14.9836f, 12.8638f, 15.3638f, 12.4835f, 15.833f, 12.4834f)
                    close()
                }
            }
        }.build().also { _heartAdd = it }
    }

private var _heartAdd: ImageVector? = null
