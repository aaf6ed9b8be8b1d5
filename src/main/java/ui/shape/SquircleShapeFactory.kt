/*
 * Builds a SquircleShape from four dp corner radii, each wrapped as a CornerSize in the same
 * order, and passes the corner-smoothing factor through unchanged.
 */
package ui.shape

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.unit.Dp
import sv.lib.squircleshape.SquircleShape

object SquircleShapeFactory {
    fun createSquircleShape(topLeft: Dp, topRight: Dp, bottomLeft: Dp, bottomRight: Dp, cornerSmoothing: Float): SquircleShape =
        SquircleShape(CornerSize(topLeft), CornerSize(topRight), CornerSize(bottomLeft), CornerSize(bottomRight), cornerSmoothing)
}
