/*
 * Animates the list back to its first item and suspends until the scroll ends.
 */
package top.calmetra.cycapp.ui.common

import androidx.compose.foundation.lazy.LazyListState

suspend fun statusLazyColumnScrollToTop(listState: LazyListState) {
    listState.animateScrollToItem(0)
}
