package top.calmetra.cycapp.ui.sponsor

import top.calmetra.model.PayItem

/**
 * Content type per item: reads the item at the index and reports no content type.
 */
class ItemGetter(
    private val items: List<PayItem>
) : (Int) -> Any? {
    /**
     * Every index yields null, so all rows share one content type.
     */
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return null
    }
}
