package cyc.feature.home.profile

import androidx.compose.runtime.Composable
import cyc.core.ui.retained.ScopeProvider
import cyc.core.ui.retained.rememberRetained

@Composable
fun rememberProfileEditState(): ProfileEditState {
    // The lambda's receiver is the ScopeProvider whose scope the edit state launches in.
    return rememberRetained {
        createProfileEditState(this)
    }
}

/**
 * This works with any ScopeProvider, not only one obtained during composition.
 */
fun createProfileEditState(scopeProvider: ScopeProvider): ProfileEditState {
    return ProfileEditState(scopeProvider.scope)
}
