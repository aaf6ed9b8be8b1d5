package top.calmetra.cycapp.ui.me

import top.calmetra.model.HistoryVideoItemData

// Maps a list index to the value the transform returns for the item at that index.
class ListItemMapper(
    private val transform: (HistoryVideoItemData) -> Any?,
    private val items: List<HistoryVideoItemData>,
) : (Int) -> Any? {
    /**
     * Throws IndexOutOfBoundsException for any index outside 0 until items.size.
     */
    override fun invoke(index: Int) = transform(items[index])
}
