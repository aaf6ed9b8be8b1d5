/*
 * Maps an index to the mapper's result for that label; an out-of-range index throws.
 */
package top.calmetra.cycapp.ui.player

private class IndexedLabelMapper(
    private val mapper: (Any?) -> Any?,
    private val labels: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = mapper(labels[index])
}
