/*
 * Looks up the item at an index in a fixed list and returns it passed through the transform.
 */
package cyc.feature.home.discover

class ItemMapperAlt(private val transform: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(i: Int): Any? = transform(items[i])
}
