/*
 * Returns the mapper's result for the list element at the given index.
 */
package top.calmetra.cycapp.ui.download

class DownloadRunListItemMapper(
    private val mapper: (Any) -> Any?,
    private val list: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return mapper(list[index])
    }
}
