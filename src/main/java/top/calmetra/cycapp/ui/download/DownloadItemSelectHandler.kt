/*
 * Reports the new selected flag for the captured single item, mapped to its key, to the view
 * model.
 */
package top.calmetra.cycapp.ui.download

import app.list.LocalSingleItem

class DownloadItemSelectHandler(
    private val vm: DownloadVM,
    private val toSelectItem: (LocalSingleItem) -> DownloadKey,
    private val item: LocalSingleItem
) : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {
        vm.selected(toSelectItem(item), selected)
    }
}
