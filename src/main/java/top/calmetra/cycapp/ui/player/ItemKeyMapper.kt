/*
 * Turns an item key function into an index key function by passing items[index] through mapper.
 */
package top.calmetra.cycapp.ui.player

private class ItemKeyMapper(
    private val mapper: (item: Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return mapper.invoke(items[index])
    }
}
