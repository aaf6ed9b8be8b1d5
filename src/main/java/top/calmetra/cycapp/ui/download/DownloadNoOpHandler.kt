/*
 * Ignores its argument and returns null wherever a handler is required.
 */
package top.calmetra.cycapp.ui.download

object DownloadNoOpHandler : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
