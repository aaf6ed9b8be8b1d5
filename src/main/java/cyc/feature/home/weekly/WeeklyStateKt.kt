/*
 * Builds a WeeklyState through rememberRetained. The state's fetches run in the ScopeProvider's
 * scope, and the result is cast to WeeklyState.
 */
package cyc.feature.home.weekly

import androidx.compose.runtime.Composable
import cyc.core.ui.retained.ScopeProvider
import cyc.core.ui.retained.rememberRetained

@Composable
fun rememberWeeklyState(defaultDay: Int): WeeklyState =
    rememberRetained {
        createWeeklyState(defaultDay, it)
    } as WeeklyState

private fun createWeeklyState(
    defaultDay: Int,
    provider: ScopeProvider,
): WeeklyState = WeeklyState(defaultDay, provider.scope)
