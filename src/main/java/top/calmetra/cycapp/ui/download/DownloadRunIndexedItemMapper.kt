/*
 * Maps the list element at the given index through the mapper; an out-of-range index throws.
 */
package top.calmetra.cycapp.ui.download

class DownloadRunIndexedItemMapper(
    private val mapper: (Any) -> Any?,
    private val list: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return mapper(list[index])
    }
}
