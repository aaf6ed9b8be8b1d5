/*
 * Accepts any argument, does nothing with it, and returns null.
 */
package top.calmetra.cycapp.ui.download

object DownloadRunNoOpHandler : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
