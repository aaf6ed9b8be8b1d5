/*
 * Sends a selection toggle for the captured group item, converted to a key, to the view model.
 */
package top.calmetra.cycapp.ui.download

import app.list.BaseListItem

class DownloadGroupSelectHandler(
    private val vm: DownloadVM,
    private val toSelectItem: (BaseListItem) -> DownloadKey,
    private val item: BaseListItem
) : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {
        vm.selected(toSelectItem(item), selected)
    }
}
