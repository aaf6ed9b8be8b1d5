/*
 * Animates the tabs pager to a fixed page index. run suspends until the scroll animation finishes.
 */
package top.calmetra.cycapp.ui.player

import androidx.compose.foundation.pager.PagerState

/**
 * 将 Tabs 的 Pager 滚动到指定页。
 */
internal class TabPageScroll(
    private val pagerState: PagerState,
    private val index: Int,
) {
    suspend fun run() {
        pagerState.animateScrollToPage(index)
    }
}
