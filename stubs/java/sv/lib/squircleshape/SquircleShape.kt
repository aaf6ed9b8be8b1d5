// Stand-in for io.github.stoyan-vuchev:squircle-shape (sv.lib.squircleshape), which is not served
// here. Only the members the app calls; the shape hands on to Compose's rounded outline (the corner
// smoothing is kept but not drawn).
package sv.lib.squircleshape

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.unit.LayoutDirection

/**
 * Builds a Compose outline from the four corner sizes, swapping start and end corners for
 * right-to-left layouts and giving a plain rectangle when all radii are zero; cornerSmoothing
 * never affects it.
 */
class SquircleShape(
    topStart: CornerSize,
    topEnd: CornerSize,
    bottomStart: CornerSize,
    bottomEnd: CornerSize,
    val cornerSmoothing: Float,
) : CornerBasedShape(topStart, topEnd, bottomEnd, bottomStart) {

    override fun copy(topStart: CornerSize, topEnd: CornerSize, bottomEnd: CornerSize, bottomStart: CornerSize) =
        SquircleShape(topStart, topEnd, bottomStart, bottomEnd, cornerSmoothing)

    override fun createOutline(
        size: Size,
        topStart: Float,
        topEnd: Float,
        bottomEnd: Float,
        bottomStart: Float,
        layoutDirection: LayoutDirection,
    ): Outline {
        if (topStart + topEnd + bottomEnd + bottomStart == 0f) return Outline.Rectangle(size.toRect())
        val ltr = layoutDirection == LayoutDirection.Ltr
        return Outline.Rounded(
            RoundRect(
                rect = size.toRect(),
                topLeft = CornerRadius(if (ltr) topStart else topEnd),
                topRight = CornerRadius(if (ltr) topEnd else topStart),
                bottomRight = CornerRadius(if (ltr) bottomEnd else bottomStart),
                bottomLeft = CornerRadius(if (ltr) bottomStart else bottomEnd),
            )
        )
    }
}
