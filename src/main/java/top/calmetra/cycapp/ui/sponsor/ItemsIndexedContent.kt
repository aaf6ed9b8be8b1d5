/*
 * Renders the sponsor row at an index, marked selected when it matches the shared selected index,
 * with a click action that moves the selection to it.
 */
package top.calmetra.cycapp.ui.sponsor

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import top.calmetra.model.PayItem

class ItemsIndexedContent(
    private val items: List<PayItem>,
    private val selectedIndex: MutableState<Int>
) {
    @Composable
    fun LazyItemScope.itemContent(index: Int) {
        val item = items[index]
        val selected = index == selectedIndex.value
        // Keyed on the state and index, so the same action object is kept across recompositions.
        val onSelect = remember(selectedIndex, index) {
            SelectItemAction(index, selectedIndex)
        }
        refreshSponsorItem(
            item = item,
            selected = selected,
            onSelect = onSelect
        )
    }
}
