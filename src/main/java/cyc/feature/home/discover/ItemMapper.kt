/*
 * Turns an element transform into an index-based lookup over a fixed list.
 */
package cyc.feature.home.discover

class ItemMapper(private val transform: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(i: Int): Any? = transform(items[i])
}
