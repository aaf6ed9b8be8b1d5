/*
 * Lifecycle pause-or-dispose result that puts the navigation bar back according to a previously
 * stored Boolean flag.
 */
package app.core.ui.util

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import app.core.BooleanFlag

class NavigationBarIconTintPauseResult(
    private val scope: LifecycleResumePauseEffectScope,
    private val previousState: BooleanFlag,
    private val controller: SystemBarsController
) : LifecyclePauseOrDisposeEffectResult {
    override fun runPauseOrOnDisposeEffect() {
        // A set flag hides only the navigation bar; an unset flag restores the navigation bar's
        // default state.
        when (val prevVisible = previousState.isSet) {
            true -> controller.hideOnlyNavigationBar()
            else -> if (!prevVisible) {
                controller.restoreNavigationBarDefaultState()
            }
        }
    }
}
