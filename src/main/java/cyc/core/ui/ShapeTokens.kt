package cyc.core.ui

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import ui.shape.SquircleShapeFactory

/**
 * All shapes are built eagerly, so each ShapeTokens gets its own squircle objects.
 */
class ShapeTokens {
    // Compose's circle shape uses 50 percent corners, so it renders like pillShape.
    val circleShape: CornerBasedShape = CircleShape
    // 50 percent corners
    val pillShape: CornerBasedShape = RoundedCornerShape(50)
    // This is the same instance as pillShape, not a copy.
    val defaultShape: CornerBasedShape = pillShape
    // All four corners are equal, so corner order does not matter, and 0.6 is passed unchanged to
    // every squircle. Only radii 6, 8, 10, 11, 12, 14, 16, 18, 20, 22 and 32 exist; any other size
    // needs a new property.
    val radius6: CornerBasedShape = squircle(6)
    val radius8: CornerBasedShape = squircle(8)
    val radius10: CornerBasedShape = squircle(10)
    val radius11: CornerBasedShape = squircle(11)
    val radius12: CornerBasedShape = squircle(12)
    val radius14: CornerBasedShape = squircle(14)
    val radius16: CornerBasedShape = squircle(16)
    val radius18: CornerBasedShape = squircle(18)
    val radius20: CornerBasedShape = squircle(20)
    val radius22: CornerBasedShape = squircle(22)
    val radius32: CornerBasedShape = squircle(32)

    private fun squircle(radius: Int): CornerBasedShape =
        SquircleShapeFactory.createSquircleShape(radius.dp, radius.dp, radius.dp, radius.dp, 0.6f)
}
