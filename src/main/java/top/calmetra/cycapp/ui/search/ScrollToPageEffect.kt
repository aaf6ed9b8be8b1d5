/*
 * Scrolls the given pager to one fixed page index with animation when invoked from a coroutine.
 */
package top.calmetra.cycapp.ui.search

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

class ScrollToPageEffect(private val pagerState: PagerState, private val index: Int) {
    suspend operator fun invoke(scope: CoroutineScope) {
        pagerState.animateScrollToPage(index)
    }
}
