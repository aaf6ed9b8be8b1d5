/*
 * Requests focus on the given FocusRequester each time run is called. The requester must already
 * be attached to a composed node.
 */
package top.calmetra.cycapp.ui.player

import androidx.compose.ui.focus.FocusRequester

/**
 * 打开 dandanplay 搜索弹窗时请求焦点。
 */
internal class SearchDandanFocusRequest(
    private val focusRequester: FocusRequester,
) {
    fun run() {
        focusRequester.requestFocus()
    }
}
