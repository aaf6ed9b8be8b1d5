package cyc.core.ui.modifier

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider
import kotlin.math.roundToInt

/**
 * A custom [PopupPositionProvider] that ensures the popup is always positioned
 * exactly at the given offset but adjusts for screen boundaries.
 */
internal class AnchorPositionProvider(
    private val offset: Offset,
    private val margin: Int,
) : PopupPositionProvider {
    /**
     * Uses only the offset: anchorBounds and layoutDirection are ignored, so x is not mirrored in
     * right-to-left layouts.
     */
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        var x = offset.x.roundToInt()

        // Ensure the popup does not go off the right edge
        val maxX = (windowSize.width - popupContentSize.width - margin).coerceAtLeast(margin)
        // E.g. window width 1000, popup 300, margin 16: maxX is 684, so x 900 becomes 684. A popup
        // wider than the window minus both margins is pinned at margin.
        if (x > maxX) {
            x = maxX
        }

        // Ensure the popup does not go off the bottom edge
        val popupHeight = popupContentSize.height
        var y = offset.y.roundToInt()
        // Flips the popup above the offset so its bottom sits at the touch point.
        if (y > windowSize.height - popupHeight - margin) {
            // Move it upward instead of extending offscreen
            y = (offset.y - popupHeight).roundToInt().coerceAtLeast(margin)
        }

        // Ensure the popup doesn't go off the left or top edges
        return IntOffset(x.coerceAtLeast(margin), y.coerceAtLeast(margin))
    }
}
