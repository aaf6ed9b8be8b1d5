/*
 * Asks the view model to show the list for the captured single item's id; the argument is unused.
 */
package top.calmetra.cycapp.ui.download

import app.list.LocalSingleItem

class DownloadShowListIdHandler(
    private val vm: DownloadVM,
    private val item: LocalSingleItem
) : (Int) -> Unit {
    override fun invoke(id: Int) {
        vm.showList(item.id)
    }
}
