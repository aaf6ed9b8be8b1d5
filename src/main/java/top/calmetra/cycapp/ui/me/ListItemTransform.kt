package top.calmetra.cycapp.ui.me

import top.calmetra.model.HistoryVideoItemData

// Maps a list index to the value the transform returns for the item at that index.
class ListItemTransform(
    private val transform: (HistoryVideoItemData) -> Any?,
    private val items: List<HistoryVideoItemData>,
) : (Int) -> Any? {
    /**
     * Any index outside the items list throws instead of returning a value.
     */
    override fun invoke(index: Int) = transform(items[index])
}
