/*
 * Scrolls the grid to item 0. It jumps there at once when the first visible item is past index
 * 200, and animates otherwise.
 */
package top.calmetra.cycapp.ui.common

import androidx.compose.foundation.lazy.grid.LazyGridState

suspend fun statusLazyVerticalGridScrollToTop(listState: LazyGridState) {
    if (listState.firstVisibleItemIndex > 200) {
        listState.scrollToItem(0)
    } else {
        listState.animateScrollToItem(0)
    }
}
