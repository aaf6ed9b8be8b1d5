/*
 * Pause-or-dispose result that sets both the status bar and the navigation bar from two separate
 * flags through one SystemBarsController.
 */
package app.core.ui.util

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import app.core.BooleanFlag

/**
 * # [SystemBarsIconTintPauseResult]
 *
 * onPauseOrDispose 시 이전 상태 바 및 내비게이션 바 상태를 복원한다.
 */
class SystemBarsIconTintPauseResult(
    private val scope: LifecycleResumePauseEffectScope,
    private val previousStatusBarState: BooleanFlag,
    private val controller: SystemBarsController,
    private val previousNavigationBarState: BooleanFlag
) : LifecyclePauseOrDisposeEffectResult {
    override fun runPauseOrOnDisposeEffect() {
        // A set status flag shows only the status bar; an unset one restores the default states.
        when (val prevVisible = previousStatusBarState.isSet) {
            true -> controller.showOnlyStatusBar()
            else -> if (!prevVisible) {
                controller.restoreToDefaultStates()
            }
        }

        // This runs after the status bar step, so its call is the last one applied: a set flag
        // hides only the navigation bar, and an unset one restores its default.
        when (val prevVisible = previousNavigationBarState.isSet) {
            true -> controller.hideOnlyNavigationBar()
            else -> if (!prevVisible) {
                controller.restoreNavigationBarDefaultState()
            }
        }
    }
}
