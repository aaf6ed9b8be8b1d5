/*
 * Gives null for every index, but first reads the list, so an out-of-range index throws.
 */
package cyc.feature.player.component

class NullKeyProvider<T>(
    private val list: List<T>,
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        @Suppress("UNUSED_EXPRESSION")
        list[p1]
        return null
    }
}
