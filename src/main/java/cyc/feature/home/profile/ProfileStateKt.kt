package cyc.feature.home.profile

import androidx.compose.runtime.Composable
import cyc.core.ui.retained.ScopeProvider
import cyc.core.ui.retained.rememberRetained

@Composable
fun rememberProfileState(): ProfileState {
    // The lambda runs with ScopeProvider as receiver, so the state's jobs run in that provider's
    // scope.
    return rememberRetained {
        createProfileState(this)
    }
}

fun createProfileState(scopeProvider: ScopeProvider): ProfileState {
    return ProfileState(scope = scopeProvider.scope)
}
