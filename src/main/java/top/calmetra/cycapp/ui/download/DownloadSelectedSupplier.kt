/*
 * Returns the selected flag fixed at construction on every call.
 */
package top.calmetra.cycapp.ui.download

class DownloadSelectedSupplier(
    private val value: Boolean
) : () -> Boolean {
    override fun invoke(): Boolean = value
}
