/*
 * Enters selection mode on the view model with the captured group item's key; the passed id is
 * ignored.
 */
package top.calmetra.cycapp.ui.download

import app.list.BaseListItem

class DownloadGroupEnterSelectHandler(
    private val vm: DownloadVM,
    private val toSelectItem: (BaseListItem) -> DownloadKey,
    private val item: BaseListItem
) : (Int) -> Unit {
    override fun invoke(id: Int) {
        vm.enterSelect(toSelectItem(item))
    }
}
