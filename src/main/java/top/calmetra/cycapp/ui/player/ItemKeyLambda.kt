/*
 * Adapts a key function that takes the item to index-only lookup.
 */
package top.calmetra.cycapp.ui.player

private class ItemKeyLambda(private val key: (Int, Any) -> Any, private val items: List<Any>) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
