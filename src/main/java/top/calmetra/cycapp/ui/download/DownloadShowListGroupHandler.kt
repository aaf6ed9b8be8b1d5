/*
 * Asks the view model to show the list for the captured group item's id, ignoring the argument.
 */
package top.calmetra.cycapp.ui.download

import app.list.BaseListItem

class DownloadShowListGroupHandler(
    private val vm: DownloadVM,
    private val item: BaseListItem
) : (Int) -> Unit {
    override fun invoke(id: Int) {
        vm.showList(item.id)
    }
}
