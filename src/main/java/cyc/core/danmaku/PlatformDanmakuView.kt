package cyc.core.danmaku

import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.kuaishou.akdanmaku.ui.DanmakuView
import composestate.mutableBooleanStateOf

/**
 * 平台弹幕 View 渲染器（Android）。
 *
 * 仅当 [player] 为 [AndroidDanmakuPlayer] 时渲染底层弹幕 View。
 *
 * @param player 弹幕平台实例
 * @param modifier Compose Modifier（作用于底层弹幕 View）
 */
@Composable
fun PlatformDanmakuView(player: DanmakuLoader, modifier: Modifier = Modifier) {
    // Any other DanmakuLoader renders nothing here.
    if (player !is AndroidDanmakuPlayer) return

    // 弹幕 View 是否还需要绑定到播放器
    val needsBind = remember { mutableBooleanStateOf(true) }

    // A different player gets its own view, so the previous one is released with its own player.
    key(player) {
        AndroidView(
            factory = { context ->
                needsBind.value = true
                DanmakuView(context)
            },
            modifier = modifier,
            onRelease = {
                player.releaseView()
                needsBind.value = true
            },
            update = { danmakuView ->
                if (needsBind.value) {
                    // update runs on every recomposition, and the flag limits binding to once per
                    // created view. factory and onRelease reset it, so a recreated view is bound
                    // again.
                    player.bindView(danmakuView)
                    needsBind.value = false
                }
            },
        )
    }
}
