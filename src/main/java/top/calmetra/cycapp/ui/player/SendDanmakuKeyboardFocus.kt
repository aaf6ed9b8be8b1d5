/*
 * Requests focus on the danmaku input only when showKeyboard is true at the moment run is called.
 * A false value leaves focus unchanged.
 */
package top.calmetra.cycapp.ui.player

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.focus.FocusRequester

/**
 * 根据键盘显示状态请求输入框焦点。
 */
internal class SendDanmakuKeyboardFocus(
    private val focusRequester: FocusRequester,
    private val showKeyboard: MutableState<Boolean>,
) {
    fun run() {
        val show by showKeyboard
        if (show) {
            focusRequester.requestFocus()
        }
    }
}
