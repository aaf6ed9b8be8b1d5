package cyc.feature.home.discover

/**
 * An index outside the list throws instead of yielding null.
 */
class ListItemLookup(private val items: List<Any?>) : (Int) -> Any? {
    // Reads the item only for its bounds check; the content type is always null.
    override fun invoke(i: Int): Any? {
        items[i]
        return null
    }
}
