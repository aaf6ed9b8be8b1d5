/*
 * Sends the trimmed input as a danmaku in the selected colour. On success it clears the field,
 * hides the comments and shows a 1.8-second toast. On failure it shows the error message, or a
 * fallback when that message is null.
 */
package cyc.feature.player

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.clearText
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import cyc.core.foundation.event.EventCenter
import cyc.core.foundation.event.showToastWarning
import androidx.compose.ui.graphics.toArgb
import cyc.core.foundation.event.showToastSuccess
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * 发送弹幕；成功后清空输入框并提示，失败时提示错误信息。
 */
internal suspend fun sendDanmaku(
    playerStore: PlayerStore,
    textFieldState: TextFieldState,
    selectedColor: MutableState<Color>,
    screenStore: PlayerScreenStore,
) {
    val danmakuPlayer = playerStore.danmakuPlayer
    // toArgb gives a signed Int, so toLong sign-extends it: opaque white becomes -1, not
    // 0xFFFFFFFF.
    val replyResult = danmakuPlayer.sendDanmaku(
        textFieldState.text.toString().trim(),
        selectedColor.value.toArgb().toLong(),
    )

    replyResult.onSuccess {
        textFieldState.clearText()
        screenStore.hideComments()
        EventCenter.showToastSuccess("发送成功", 1.8.toDuration(DurationUnit.SECONDS))
    }

    replyResult.onFailure {
        EventCenter.showToastWarning(it.message ?: "发送失败")
    }
}
