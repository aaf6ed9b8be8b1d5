/*
 * Turns a list and a transform into an index function, where index i yields transform(items[i]).
 */
package top.calmetra.cycapp.ui.player

class IndexedListMapper2<T, R>(
    private val transform: (T) -> R,
    private val items: List<T>,
) : (Int) -> R {
    override fun invoke(index: Int): R {
        return transform(items[index])
    }
}
