/*
 * Turns a list and a transform into an index-to-value function that returns transform applied to
 * items[value].
 */
package top.calmetra.cycapp.ui.player

/**
 * 索引列表项映射函数。
 */
internal class IndexedListMapper(
    private val transform: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * An index outside items throws IndexOutOfBoundsException.
     */
    override fun invoke(value: Int): Any? = transform(items[value])
}
