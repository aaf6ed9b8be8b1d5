/*
 * Keeps one ChangeEmailState retained through rememberRetained, building it on the supplied scope
 * with the navigator, and cancels its countdown when it is retired. It also provides the email
 * check that the state uses.
 */
package cyc.feature.settings.email

import androidx.compose.runtime.Composable
import cyc.core.ui.navigation.BackStackNavigator
import cyc.core.ui.navigation.LocalNavigator
import cyc.core.ui.retained.rememberRetained

@Composable
internal fun rememberChangeEmailState(
    navigator: BackStackNavigator = LocalNavigator.current
): ChangeEmailState {
    return rememberRetained(
        navigator,
        onRetire = { state ->
            (state as ChangeEmailState).cancelCountdown()
        }
    ) {
        ChangeEmailState(scope = it.scope, navigator = navigator)
    } as ChangeEmailState
}

private val emailPattern = Regex(
    pattern = "^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}"
)

fun String.isValidEmail(): Boolean {
    if (isBlank()) return false
    return emailPattern.matches(trim())
}
