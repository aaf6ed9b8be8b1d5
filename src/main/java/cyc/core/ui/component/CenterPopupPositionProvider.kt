/*
 * Centers every popup in the window by offsetting it half the spare space on each axis, ignoring
 * the anchor and layout direction.
 */
package cyc.core.ui.component

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

object CenterPopupPositionProvider : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        // 绝对居中：窗口中心 - 弹窗一半尺寸
        val x = (windowSize.width - popupContentSize.width) / 2
        // For example, a 1080-high window and a 400-high popup give y = 340; a popup larger than
        // the window gets a negative offset.
        val y = (windowSize.height - popupContentSize.height) / 2
        return IntOffset(x, y)
    }
}
