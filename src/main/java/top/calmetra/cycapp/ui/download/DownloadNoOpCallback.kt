/*
 * A callback that accepts any value and always returns null.
 */
package top.calmetra.cycapp.ui.download

object DownloadNoOpCallback : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
