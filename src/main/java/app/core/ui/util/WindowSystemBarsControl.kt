package app.core.ui.util

import android.app.Activity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

class WindowSystemBarsControl(activity: Activity) : SystemBarsController {

    private val window = activity.window
    private val decorView = window.decorView
    private val insetsController = WindowInsetsControllerCompat(window, decorView)

    /**
     * Root insets are null before the view is attached, so bars are assumed visible.
     */
    private var systemBarsVisible = ViewCompat.getRootWindowInsets(decorView)
        ?.isVisible(WindowInsetsCompat.Type.systemBars()) ?: true

    override fun hide(behavior: SystemBarsBehavior) {
        insetsController.let {
            // With this behaviour, a swipe reveals the hidden bars temporarily.
            it.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            it.hide(WindowInsetsCompat.Type.systemBars())
        }
        systemBarsVisible = false
    }

    override fun show() {
        insetsController.show(WindowInsetsCompat.Type.systemBars())
        systemBarsVisible = true
    }

    /**
     * Defers to the interface's default implementation.
     */
    override fun showTransientBars() {
        super.showTransientBars()
    }

    /**
     * Defers to the interface's default implementation.
     */
    override fun restoreBars() {
        super.restoreBars()
    }

    override fun isVisible(): Boolean {
        return insetsController.isAppearanceLightStatusBars
    }

    /**
     * Light status bars get dark icons; useDarkStatusBars reverses this.
     */
    override fun useLightStatusBars() {
        insetsController.setAppearanceLightStatusBars(true)
    }

    override fun useDarkStatusBars() {
        insetsController.setAppearanceLightStatusBars(false)
    }

    override fun setStickyImmersive() {
        insetsController.setAppearanceLightNavigationBars(true)
    }

    override fun restoreDefaults() {
        insetsController.setAppearanceLightNavigationBars(false)
    }
}
