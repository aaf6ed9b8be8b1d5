package top.calmetra.cycapp.ui.download

import app.list.LocalSingleItem

object DownloadEntryToItemMapper : (LocalSingleItem) -> DownloadSelectItem {
    /**
     * Keeps only id and index from the entry.
     */
    override fun invoke(item: LocalSingleItem): DownloadSelectItem {
        return DownloadSelectItem(item.id, item.index)
    }
}
