/*
 * Waits for a first touch and hit-tests danmaku near it. The match is stored in the shared state,
 * and a hit consumes the touch.
 */
package top.calmetra.cycapp.ui.player

import android.graphics.RectF
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

suspend fun AwaitPointerEventScope.detectDanmakuTap(
    vm: BasePlayerScreenVM<*, *>,
    state: PlayerUiState2,
) {
    val down =
        awaitFirstDown(
            pass = PointerEventPass.Initial,
        )
    // The slop is in pixels. With a slop of 8 at (100, 200), the rectangle spans 92–108 by
    // 192–208.
    val scaledTouchSlop = viewConfiguration.touchSlop

    if (down.pressed) {
        val x = down.position.x
        val y = down.position.y
        // Hit area around the touch point, widened by the touch slop
        val rectF =
            RectF(
                x - scaledTouchSlop,
                y - scaledTouchSlop,
                x + scaledTouchSlop,
                y + scaledTouchSlop,
            )
        // Only the first danmaku found in the rectangle is used.
        val selectedDanmaku = vm.danmakuPlayer.getDanmakusInRect(rectF)?.firstOrNull()
        if (selectedDanmaku != null) {
            // Consuming on the Initial pass marks the down as handled before child handlers see
            // it.
            down.consume()
        }
        // Stored even when null, so a tap that hits nothing clears any earlier selection.
        state.selectedDanmaku = selectedDanmaku
    }
}
