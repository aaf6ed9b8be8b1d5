/*
 * Turns a local single item into a download key built from its id and index.
 */
package top.calmetra.cycapp.ui.download

import app.list.LocalSingleItem

object DownloadEntryToItemMapper : (LocalSingleItem) -> DownloadKey {
    override fun invoke(item: LocalSingleItem): DownloadKey {
        return DownloadKey(item.id, item.index)
    }
}
