/*
 * Builds a 14 by 14 closed-eye glyph on first read of eyeClosed and caches it for later reads.
 * Unlike the open eye, which strokes its outline, this glyph is one filled black contour that
 * traces both edges of a curved lid and its lashes. Its thickness therefore comes from the
 * coordinates rather than from a stroke width. The shape sits inside a group clipped to the
 * viewport square.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import cyc.core.ui.ComponentTokens

public val ComponentTokens.PrimaryTokens.eyeClosed: ImageVector
    get() {
        val current = _eyeClosed
        if (current != null) return current

        return ImageVector.Builder(
            name = "EyeClosed13",
            defaultWidth = 14.dp,
            defaultHeight = 14.dp,
            viewportWidth = 14f,
            viewportHeight = 14f,
        ).apply {
            // Same 0..14 clip as the open eye, so both variants crop alike.
            group(
                name = "group",
                clipPathData = listOf(PathNode.MoveTo(0f, 0f),
                    PathNode.LineTo(14f, 0f),
                    PathNode.LineTo(14f, 14f),
                    PathNode.LineTo(0f, 14f),
                    PathNode.Close)
            ) {
                // The path is filled and has no stroke, so the width of the lid and lashes can
                // only change by moving the outline's points.
                path(
                    fill = SolidColor(Color.Black),
                ) {
                    // The outline is mirrored about x = 7. This start point (11.806,4.611) matches
                    // the lid's left end at (2.194,4.611), since the two x values sum to 14.
                    moveTo(11.8062f, 4.6109f)
                    curveTo(11.9292f, 4.27367f, 12.3029f, 4.10015f, 12.6401f, 4.22321f)
                    curveTo(12.9767f, 4.34657f, 13.1506f, 4.71935f, 13.0278f, 5.05621f)
                    // From here the outer edge alternates between stretches of lid and four
                    // lashes, each ending in a rounded tip. The lowest tips reach about y 10.9,
                    // well inside the 14 clip.
                    curveTo(12.6713f, 6.03327f, 12.0819f, 6.90326f, 11.3188f, 7.59821f)
                    lineTo(11.8306f, 8.20563f)
                    curveTo(12.0617f, 8.48021f, 12.026f, 8.89042f, 11.7515f, 9.12164f)
                    curveTo(11.4769f, 9.35282f, 11.0667f, 9.31808f, 10.8354f, 9.04352f)
                    lineTo(10.272f, 8.37457f)
                    curveTo(9.86945f, 8.61328f, 9.44321f, 8.8056f, 9.00146f, 8.95074f)
                    lineTo(9.25928f, 10.1089f)
                    curveTo(9.33695f, 10.4592f, 9.11629f, 10.8064f, 8.76611f, 10.8843f)
                    curveTo(8.41577f, 10.9622f, 8.0687f, 10.7415f, 7.99072f, 10.3912f)
                    lineTo(7.73193f, 9.23004f)
                    curveTo(7.48994f, 9.25786f, 7.24581f, 9.27298f, 7.00049f, 9.27301f)
                    curveTo(6.75433f, 9.27301f, 6.50895f, 9.25802f, 6.26611f, 9.23004f)
                    lineTo(6.00928f, 10.3912f)
                    lineTo(5.96729f, 10.5162f)
                    curveTo(5.84378f, 10.7918f, 5.54027f, 10.9523f, 5.23389f, 10.8843f)
                    curveTo(4.88372f, 10.8064f, 4.6621f, 10.4592f, 4.73975f, 10.1089f)
                    lineTo(4.99658f, 8.95074f)
                    curveTo(4.55488f, 8.80554f, 4.1285f, 8.61328f, 3.72607f, 8.37457f)
                    lineTo(3.16357f, 9.04352f)
                    curveTo(2.93233f, 9.31793f, 2.5221f, 9.35279f, 2.24756f, 9.12164f)
                    curveTo(1.97345f, 8.89035f, 1.93838f, 8.48006f, 2.16943f, 8.20563f)
                    lineTo(2.6792f, 7.59821f)
                    curveTo(1.91683f, 6.90341f, 1.32957f, 6.03279f, 0.97315f, 5.05621f)
                    // This is the rounded left end of the lid. From here the inner edge runs back
                    // along the lid's lower arc, through (7,7.973), to the start point, and
                    // close() joins it.
                    curveTo(0.85013f, 4.719f, 1.02363f, 4.34626f, 1.36084f, 4.22321f)
                    curveTo(1.69799f, 4.10037f, 2.07083f, 4.27377f, 2.19385f, 4.6109f)
                    curveTo(2.55354f, 5.59636f, 3.20829f, 6.44802f, 4.06787f, 7.04938f)
                    curveTo(4.9274f, 7.65045f, 5.95163f, 7.97321f, 7.00049f, 7.97321f)
                    curveTo(8.04943f, 7.97306f, 9.0736f, 7.65067f, 9.93311f, 7.04938f)
                    curveTo(10.7927f, 6.448f, 11.4465f, 5.59636f, 11.8062f, 4.6109f)
                    close()
                }
            }
        }.build().also { _eyeClosed = it }
    }

private var _eyeClosed: ImageVector? = null
