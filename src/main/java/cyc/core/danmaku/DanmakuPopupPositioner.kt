/*
 * Places a popup centred horizontally on the given offset and 8 dp below it, then clamps it to
 * keep a 16 dp margin from the window edges. When the popup would cross the bottom margin, it is
 * flipped above the offset instead.
 */
package cyc.core.danmaku

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupPositionProvider
import kotlin.math.roundToInt

/**
 * 弹幕弹窗定位
 */
class DanmakuPopupPositioner(
    val density: Density,
    val offset: Offset
) : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
         val verticalPadding = with(density) {
             8.dp.roundToPx()
         }
        val horizontalPadding = with(density) {
            16.dp.roundToPx()
        }
        // 默认将弹窗中点对齐至弹幕中心
        var x = (offset.x - popupContentSize.width / 2).roundToInt()
        // 默认将弹窗放在弹幕下方
        var y = (offset.y + verticalPadding).roundToInt()
        // 水平方向上，保证弹窗不超出屏幕左侧
        if (x < horizontalPadding) {
            x = horizontalPadding
        }
        // 水平方向上，保证弹窗不超出屏幕右侧
        if (x > windowSize.width - popupContentSize.width - horizontalPadding) {
            // When the popup is wider than the window minus both margins, the left margin wins.
            x =
                (windowSize.width - popupContentSize.width - horizontalPadding).coerceAtLeast(
                    horizontalPadding
                )
        }
        // 垂直方向上，保证弹窗不超出屏幕底部
        if (y > windowSize.height - popupContentSize.height - horizontalPadding) {
            // 垂直方向上，将弹窗移至弹幕上方
            y = (offset.y - popupContentSize.height - verticalPadding).roundToInt()
            // 保证弹窗不超出屏幕顶部
            if (y < horizontalPadding) {
                y = horizontalPadding
            }
        }
        // This final clamp keeps the top margin whether or not the popup was flipped.
        y = y.coerceAtLeast(horizontalPadding)

        return IntOffset(x, y)
    }

}
