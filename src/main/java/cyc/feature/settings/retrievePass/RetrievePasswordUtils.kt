/*
 * Checks email addresses against a simple pattern and creates a retained RetrievePasswordState
 * whose countdown is stopped when the state is retired.
 */
package cyc.feature.settings.retrievePass

import androidx.compose.runtime.Composable
import cyc.core.ui.retained.rememberRetained

object RetrievePasswordUtils {

    fun isValidEmail(email: String): Boolean {
        return matchesEmailPattern(email)
    }

    private fun matchesEmailPattern(email: String): Boolean {
        if (email.isBlank()) return false
        return emailRegex.matches(email.trim())
    }

    private val emailRegex = Regex("^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}")

    @Composable
    internal fun rememberRetrievePasswordState(): RetrievePasswordState {
        return rememberRetained(
            onRetire = { (it as RetrievePasswordState).dispose() },
        ) {
            RetrievePasswordState(it.scope)
        } as RetrievePasswordState
    }

}
