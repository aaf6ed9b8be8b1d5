/*
 * Jumps the list, without animation, to the first option whose value equals the selection; with no
 * match the scroll stays put.
 */
package top.calmetra.cycapp.ui.player

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun scrollToSelectedOption(options: List<PlayerOption>, state: LazyListState, selected: Any?) {
    val index = options.indexOfFirst { it.value == selected }
    if (index == -1) return
    state.scrollToItem(index)
}
