package top.calmetra.cycapp.ui.player

import top.calmetra.model.UIVideoUrl

class DownloadItemLookup(val items: List<UIVideoUrl>) : Function1<Int, Any?> {

    // Reads the item at the index; no content type is given
    override fun invoke(p1: Int): Any? {
        // Throws for an out-of-range index even though the value is discarded.
        items[p1]
        return null
    }
}
