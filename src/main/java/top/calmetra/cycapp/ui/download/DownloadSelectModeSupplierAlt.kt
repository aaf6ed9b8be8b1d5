/*
 * Always yields the fixed boolean it was constructed with, on every call.
 */
package top.calmetra.cycapp.ui.download

class DownloadSelectModeSupplierAlt(
    private val value: Boolean
) : () -> Boolean {
    override fun invoke(): Boolean = value
}
