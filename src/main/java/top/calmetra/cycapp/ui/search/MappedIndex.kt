package top.calmetra.cycapp.ui.search

/** Applies [transform] to the list item found at the given index. */
class MappedIndex(private val transform: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    /**
     * Throws IndexOutOfBoundsException when i is outside items, so transform never runs.
     */
    private fun mapAt(i: Int): Any? = transform(items[i])
    override fun invoke(index: Int): Any? = mapAt(index)
}
