/*
 * Builds a ChangePasswordState from a ScopeProvider's scope, and retains it across composition
 * with the navigator passed as the key to rememberRetained.
 */
package cyc.feature.settings.changePass

import androidx.compose.runtime.Composable
import cyc.core.ui.navigation.BackStackNavigator
import cyc.core.ui.navigation.LocalNavigator
import cyc.core.ui.retained.ScopeProvider
import cyc.core.ui.retained.rememberRetained

fun createChangePasswordState(
    navigator: BackStackNavigator,
    scopeProvider: ScopeProvider,
): ChangePasswordState = ChangePasswordState(scopeProvider.scope, navigator)

/**
 * The value from rememberRetained is cast back to ChangePasswordState.
 */
@Composable
fun rememberChangePasswordState(navigator: BackStackNavigator = LocalNavigator.current): ChangePasswordState =
    rememberRetained(navigator) {
        createChangePasswordState(navigator, it)
    } as ChangePasswordState
