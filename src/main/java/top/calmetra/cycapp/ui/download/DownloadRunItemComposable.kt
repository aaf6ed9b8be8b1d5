/*
 * Renders one row of the run download list inside a lazy list. It sends selection changes and
 * selection entry for that row to the run view model.
 */
package top.calmetra.cycapp.ui.download

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class DownloadRunItemComposable(
    private val items: List<UIDownloadItem>,
    private val selectedMap: Map<UIDownloadItem, Boolean>,
    private val selectMode: Boolean,
    private val vm: DownloadRunVM
) {
    @Composable
    fun LazyItemScope.renderItem(i: Int) {
        val item = items[i]
        // Items that are missing from the map show as unselected.
        val selected = selectedMap.getOrDefault(item, false)
        addRunLayoutItem(
            item = item,
            selectMode = { selectMode },
            selected = { selected },
            onSelectedChanged = { vm.selected(item, it) },
            onEnterSelect = { vm.enterSelect(item) },
        )
    }
}
