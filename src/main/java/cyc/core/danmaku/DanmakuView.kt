package cyc.core.danmaku

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import cyc.core.ui.retained.rememberRetained

/**
 * 弹幕渲染视图。
 *
 * 职责：
 * 1. **渲染弹幕内容**（委托给 [PlatformDanmakuView]）
 * 2. **坐标转换**：跟踪自身窗口坐标，将弹幕边界转换为窗口坐标传给弹窗
 * 3. **弹窗协调**：
 *    - 读取 [DanmakuLoader.heldState]
 *    - 当前有被按住的弹幕且带有边界时显示 DanmakuPopup
 *    - 弹窗的操作与关闭均调用 [DanmakuLoader.unholdDanmaku]
 *
 * @param player 弹幕平台实例
 */
@Composable
fun DanmakuView(player: DanmakuLoader, modifier: Modifier = Modifier) {

    // 自身窗口坐标引用
    var selfCoordinates by rememberRetained { mutableStateOf<LayoutCoordinates?>(null) }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // ── 1. 渲染弹幕内容 ──
        PlatformDanmakuView(
            player = player,
            modifier = Modifier
                .fillMaxSize()
                // ── 坐标转换：记录自身窗口坐标引用 ──
                .onGloballyPositioned { coordinates ->
                    selfCoordinates = coordinates
                },
        )

        // ── 2. 处理被按住弹幕的弹窗显示 ──
        val held = player.heldState.value
        // Copied to locals so the null checks below smart-cast. The popup shows only when a
        // danmaku is held and has bounds.
        val bounds = held?.bounds
        if (held != null && bounds != null) {
            // 将弹幕边界（View 局部坐标）转换为窗口坐标
            val globalRect = selfCoordinates?.let {
                // Only the top-left and bottom-right corners are mapped, so the window rect is
                // rebuilt as an axis-aligned box from these two points.
                val topLeft = it.localToWindow(Offset(bounds.left, bounds.top))
                val bottomRight = it.localToWindow(
                    Offset(bounds.right, bounds.bottom)
                )
                // Until the first layout pass sets selfCoordinates, the elvis below uses the local
                // bounds unchanged as window coordinates.
                Rect(topLeft, bottomRight)
            } ?: bounds

            // ── 3. DanmakuPopup ──
            DanmakuPopup(
                item = held,
                bounds = globalRect,
                onActionClick = player::unholdDanmaku,
                onDismiss = {
                    // 用户手动关闭弹窗
                    player.unholdDanmaku()
                },
            )
        }
    }

    // ── 4. 生命周期管理 ──
    DisposableEffect(player) {
        onDispose {
            // 平台实例即将被销毁时，确保弹窗已关闭
            if (player.isActive) {
                // Unhold is skipped once the player is no longer active.
                player.unholdDanmaku()
            }
        }
    }
}
