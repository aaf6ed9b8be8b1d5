/*
 * Flips the danmaku setting by saving the negation of its current state value.
 */
package cyc.feature.player

import androidx.compose.runtime.State
import cyc.data.videoStore

/**
 * 切换弹幕开关并写入设置。
 */
internal suspend fun toggleDanmakuEnabled(
    danmakuEnabled: State<Boolean>,
) {
    videoStore.setDanmakuEnabled(!danmakuEnabled.value)
}
