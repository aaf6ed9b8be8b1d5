package top.calmetra.cycapp.ui.me

import top.calmetra.model.HistoryVideoItemData

// Gives every history item the same null value.
class NoOpFunction : (HistoryVideoItemData) -> Nothing? {
    /**
     * The item is ignored; the Nothing? return type allows no value but null.
     */
    override fun invoke(item: HistoryVideoItemData): Nothing? {
        return null
    }
}
