/*
 * Enters selection mode for the captured single item's key; the integer argument passed in is
 * unused.
 */
package top.calmetra.cycapp.ui.download

import app.list.LocalSingleItem

class DownloadItemEnterSelectHandler(
    private val vm: DownloadVM,
    private val toSelectItem: (LocalSingleItem) -> DownloadKey,
    private val item: LocalSingleItem
) : (Int) -> Unit {
    override fun invoke(id: Int) {
        vm.enterSelect(toSelectItem(item))
    }
}
