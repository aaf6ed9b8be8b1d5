/*
 * Turns an index into a callback on that index and the item at it.
 */
package cyc.feature.player.component

class IndexedCallbackAdapter<T, R>(
    private val callback: (Int, T) -> R,
    private val list: List<T>,
) : (Int) -> R {
    override fun invoke(p1: Int): R = callback(p1, list[p1])
}
