/*
 * Holds the observable state for a popup placed against an anchor: anchor bounds and size,
 * measured content size, visibility, dismiss callback and scrim settings. Two derived values are
 * computed from these fields. canShow is true only when a position provider exists, the popup is
 * visible, the anchor size is known and the content size is non-zero. popupOffset then asks the
 * provider for a position, and in every other case it is zero.
 */
package cyc.core.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

class PopupLayoutState(
    val positionProvider: PopupPositionProvider?,
    onDismiss: (() -> Unit)?,
    scrimColor: Color,
    scrimFraction: () -> Float,
    content: @Composable () -> Unit,
) {

    var anchorBounds by mutableStateOf(IntRect.Zero)
    var contentSize by mutableStateOf(IntSize.Zero)
    /**
     * Null means the anchor has not been measured yet, which keeps canShow false.
     */
    var anchorSize by mutableStateOf<IntSize?>(null)
    var content: @Composable () -> Unit by mutableStateOf(content)
    /**
     * This is a plain field, not snapshot state, so changing only this field does not recompute
     * popupOffset.
     */
    var layoutDirection: LayoutDirection = LayoutDirection.Ltr
    var visible by mutableStateOf(false)
    var onDismiss: (() -> Unit)? by mutableStateOf(onDismiss)
    var scrimColor: Color by mutableStateOf(scrimColor)
    var scrimFraction: () -> Float by mutableStateOf(scrimFraction)
    val canShow by derivedStateOf {
        return@derivedStateOf positionProvider != null
                && visible
                && anchorSize != null
                && contentSize != IntSize.Zero
    }
    val popupOffset by derivedStateOf {
        // The provider is checked again here so that it can be used as a non-null value.
        if (canShow && this.positionProvider != null) {
            val size = this.anchorSize
            if (size != null) {
                with(this.positionProvider) {
                    return@derivedStateOf calculatePosition(
                        anchorBounds,
                        contentSize,
                        layoutDirection,
                        size
                    )
                }
            } else IntOffset.Zero
        } else IntOffset.Zero
    }
}
