/*
 * SystemBarsController whose every call does nothing, while isVisible always reports false, so
 * callers see the bars as hidden even after show.
 */
package app.core.ui.util

object NoOpSystemBars : SystemBarsController {
    override fun show() = Unit
    override fun hide() = Unit
    override fun isVisible(): Boolean = false
    override fun restoreDefaults() = Unit
    override fun setBehavior(systemBarsBehavior: SystemBarsBehavior) = Unit
    override fun showOnlyStatusBar() = Unit
    override fun restoreToDefaultStates() = Unit
    override fun hideOnlyNavigationBar() = Unit
    override fun restoreNavigationBarDefaultState() = Unit
}
