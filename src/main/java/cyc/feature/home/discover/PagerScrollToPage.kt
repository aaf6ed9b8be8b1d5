/*
 * Suspends while the pager animates to a page index fixed at construction.
 */
package cyc.feature.home.discover

import androidx.compose.foundation.pager.PagerState

class PagerScrollToPage(private val pagerState: PagerState, private val index: Int) {
    suspend operator fun invoke() {
        pagerState.animateScrollToPage(index)
    }
}
