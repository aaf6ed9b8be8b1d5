/*
 * Yields the same constructor-supplied boolean each time it is called.
 */
package top.calmetra.cycapp.ui.download

class DownloadSelectedSupplierAlt(
    private val value: Boolean
) : () -> Boolean {
    override fun invoke(): Boolean = value
}
