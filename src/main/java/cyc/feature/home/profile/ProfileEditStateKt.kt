package cyc.feature.home.profile

import androidx.compose.runtime.Composable
import cyc.core.ui.retained.ScopeProvider
import cyc.core.ui.retained.rememberRetained

@Composable
internal fun rememberProfileEditState(): ProfileEditState {
    // The lambda gets the ScopeProvider whose scope the edit state launches in.
    return rememberRetained {
        createProfileEditState(it)
    } as ProfileEditState
}

/**
 * This works with any ScopeProvider, not only one obtained during composition.
 */
internal fun createProfileEditState(scopeProvider: ScopeProvider): ProfileEditState {
    return ProfileEditState(scopeProvider.scope)
}
