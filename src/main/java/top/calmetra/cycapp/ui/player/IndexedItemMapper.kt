/*
 * Maps an index to the mapper's result for that item; an out-of-range index throws.
 */
package top.calmetra.cycapp.ui.player

private class IndexedItemMapper(
    private val mapper: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = mapper(items[index])
}
