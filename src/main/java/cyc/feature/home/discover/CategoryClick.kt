/*
 * Wraps a selection callback and a fixed index into a no-argument click handler.
 */
package cyc.feature.home.discover

class CategoryClick(private val onSelect: (Int) -> Unit, private val index: Int) : () -> Unit {
    override fun invoke() {
        onSelect(index)
    }
}
