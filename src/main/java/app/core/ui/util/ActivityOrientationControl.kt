/*
 * Implements BarsVisibility by switching the activity's requested orientation: show forces
 * landscape, hide forces portrait, and visibility means the current configuration is landscape.
 */
package app.core.ui.util

import android.app.Activity
import android.content.pm.ActivityInfo

class ActivityOrientationControl(
    private val activity: Activity,
) : BarsVisibility {
    override fun show() {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    override fun hide() {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun isVisible(): Boolean =
        activity.resources.configuration.orientation ==
                android.content.res.Configuration.ORIENTATION_LANDSCAPE
}
