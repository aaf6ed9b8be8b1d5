/*
 * Drives the activity window's system bars through WindowInsetsControllerCompat. hide applies the
 * behaviour chosen by setBehavior and then hides the status and navigation bars; show brings them
 * back. Both record the result in a flag seeded from the decor view's root insets. The remaining
 * methods toggle the light appearance of the status and navigation bars, and isVisible reports the
 * light status bar flag.
 */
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
     * Treated as visible when the decor view has no root insets yet, e.g. before it is attached.
     */
    private var systemBarsVisible = ViewCompat.getRootWindowInsets(decorView)
        ?.isVisible(WindowInsetsCompat.Type.systemBars()) ?: true

    override fun setBehavior(systemBarsBehavior: SystemBarsBehavior) {
        // Takes effect at the next hide; bars that are already hidden keep the behaviour they were
        // hidden with.
        behavior = systemBarsBehavior
    }

    private var behavior = SystemBarsBehavior.ShowOnSwipe

    override fun hide() {
        insetsController.let {
            // Only ShowOnTouch uses the default behaviour; ShowOnSwipe and StickyImmersive both
            // bring transient bars back on swipe.
            it.systemBarsBehavior = if (behavior == SystemBarsBehavior.ShowOnTouch)
                WindowInsetsControllerCompat.BEHAVIOR_DEFAULT
            else
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            it.hide(WindowInsetsCompat.Type.systemBars())
        }
        systemBarsVisible = false
    }

    override fun show() {
        insetsController.show(WindowInsetsCompat.Type.systemBars())
        systemBarsVisible = true
    }

    override fun showTransientBars() {
        super.showTransientBars()
    }

    override fun restoreBars() {
        super.restoreBars()
    }

    override fun isVisible(): Boolean {
        return insetsController.isAppearanceLightStatusBars
    }

    /**
     * Light status bars get dark icons; restoreToDefaultStates reverses this.
     */
    override fun showOnlyStatusBar() {
        insetsController.setAppearanceLightStatusBars(true)
    }

    override fun restoreToDefaultStates() {
        insetsController.setAppearanceLightStatusBars(false)
    }

    override fun hideOnlyNavigationBar() {
        insetsController.setAppearanceLightNavigationBars(true)
    }

    override fun restoreNavigationBarDefaultState() {
        insetsController.setAppearanceLightNavigationBars(false)
    }

    /**
     * Clears the light appearance flags for both the status bar and the navigation bar.
     */
    override fun restoreDefaults() {
        restoreToDefaultStates()
        restoreNavigationBarDefaultState()
    }
}
