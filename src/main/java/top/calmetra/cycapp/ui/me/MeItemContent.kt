/*
 * Draws a lazy-list row by handing the history item at an index to previewHistoryItem.
 */
package top.calmetra.cycapp.ui.me

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import top.calmetra.model.HistoryVideoItemData

class MeItemContent(private val items: List<HistoryVideoItemData>) {

    @Composable
    fun itemContent(scope: LazyItemScope, index: Int) {
        // An out-of-range index throws here.
        val historyItem = items[index]
        previewHistoryItem(item = historyItem)
    }
}
