package cyc.feature.home.profile

import androidx.compose.runtime.Composable
import cyc.core.ui.retained.ScopeProvider
import cyc.core.ui.retained.rememberRetained

@Composable
fun rememberProfileState(): ProfileState {
    // The lambda gets the ScopeProvider, so the state's jobs run in that provider's
    // scope.
    return rememberRetained {
        createProfileState(it)
    } as ProfileState
}

fun createProfileState(scopeProvider: ScopeProvider): ProfileState {
    return ProfileState(scope = scopeProvider.scope)
}
