package app.core.ui.util

/**
 * Every call does nothing, and isVisible always returns false, so callers treat the bars as
 * hidden.
 */
object NoOpSystemBars : SystemBarsController {
    override fun show() = Unit
    override fun hide() = Unit
    override fun isVisible(): Boolean = false
    override fun showStatusBars() = Unit
    override fun hideStatusBars() = Unit
    override fun setSystemBarsBehavior(behavior: SystemBarsBehavior) = Unit
    override fun showNavigationBars() = Unit
}
