/*
 * Builds a PagerState that moves forward one page every scrollInterval milliseconds while
 * shouldScroll is true and no drag is active. After the last page it jumps back to initialPage.
 * Whenever shouldScroll or the drag state changes, the timer effect leaves composition and is
 * cancelled, and it starts again with a full delay once both allow scrolling. A separate effect
 * snaps any partial page offset when shouldScroll changes.
 */
package top.calmetra.cycapp.ui.common

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.spring
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import kotlinx.coroutines.delay

@Composable
fun rememberAutoScrollPagerState(
    shouldScroll: Boolean = true,
    scrollInterval: Long = 3000L,
    scrollAnimationSpec: AnimationSpec<Float> = spring(),
    initialPage: Int = 0,
    initialPageOffsetFraction: Float = 0f,
    pageCount: () -> Int
): PagerState {
    val pagerState = rememberPagerState(
        initialPage = initialPage,
        initialPageOffsetFraction = initialPageOffsetFraction,
        pageCount = pageCount
    )
    val dragged = pagerState.interactionSource.collectIsDraggedAsState()

    // Snap back to a whole page whenever auto-scrolling is toggled
    LaunchedEffect(shouldScroll) {
        if (pagerState.currentPageOffsetFraction != 0f)
            pagerState.scrollToPage(pagerState.currentPage)
    }

    // The page count is read once for each pageCount lambda instance, so a count that changes
    // behind the same lambda doesn't move the wrap point.
    val totalPage = remember(pageCount) { pageCount.invoke() }

    if (!dragged.value && shouldScroll) {
        LaunchedEffect(Unit) {
            repeat(Int.MAX_VALUE) {
                delay(scrollInterval)
                val nextPage = pagerState.currentPage + 1
                // With 5 pages, page 4 gives nextPage 5, so the pager jumps to initialPage without
                // animation.
                if (nextPage >= totalPage) {
                    try {
                        pagerState.scrollToPage(initialPage)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    try {
                        pagerState.animateScrollToPage(
                            nextPage, animationSpec = scrollAnimationSpec
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    return pagerState
}
