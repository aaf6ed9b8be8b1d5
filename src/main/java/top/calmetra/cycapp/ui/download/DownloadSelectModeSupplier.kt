/*
 * Returns the boolean given at construction each time it is invoked.
 */
package top.calmetra.cycapp.ui.download

class DownloadSelectModeSupplier(
    private val value: Boolean
) : () -> Boolean {
    override fun invoke(): Boolean = value
}
