/*
 * Maps an index to the transform of the list item at it.
 */
package cyc.feature.player.component

class ListIndexTransformAlt<T, R>(
    private val transform: (T) -> R,
    private val list: List<T>,
) : (Int) -> R {
    override fun invoke(p1: Int): R = transform(list[p1])
}
