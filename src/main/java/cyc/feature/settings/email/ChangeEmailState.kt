/*
 * Drives a change-email flow in two steps: sendCode requests a verification code and, on success,
 * stores the returned session and starts a one-second countdown that blocks resending. bindEmail
 * then sends the email, code and that session, so it refuses to run until a send has succeeded.
 * Both requests run in the given scope behind their own busy flag. Failures set message and show a
 * warning toast, while a successful bind pops the navigator. The public properties are Compose
 * state, so the UI recomposes as they change.
 */
package cyc.feature.settings.email

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import cyc.core.foundation.event.EventCenter
import cyc.core.foundation.event.showToastWarning
import cyc.core.foundation.event.showToast
import cyc.core.ui.navigation.BackStackNavigator
import cyc.data.api.UserApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import resources.Res
import resources.settingsChangeEmailSuccess
import resources.settingsChangeEmailSendWait
import resources.settingsChangeEmailSendSuccess
import resources.settingsChangeEmailErrorSessionMissing
import resources.settingsChangeEmailErrorInvalidEmail
import resources.settingsChangeEmailErrorGeneric
import resources.settingsChangeEmailErrorCodeEmpty

class ChangeEmailState(
    private val scope: CoroutineScope,
    private val navigator: BackStackNavigator
) {
    /**
     * Set only by a successful sendCode; bindEmail warns and stops while it is null or blank.
     */
    private var session: String? = null
    /**
     * Kept so a new countdown or cancelCountdown can stop the running ticker loop.
     */
    private var countdownJob: Job? = null

    var isSending by mutableStateOf(false)
        private set

    var isBinding by mutableStateOf(false)
        private set

    /**
     * Last error text; each new send or bind request clears it to null.
     */
    var message by mutableStateOf<String?>(null)
        private set

    /**
     * Seconds left before another code may be sent; while it is above zero, canSendCode is false
     * and sendCode only warns.
     */
    var countdown by mutableIntStateOf(0)
        private set

    private fun showMessage(text: String) {
        message = text
        EventCenter.showToastWarning(text)
    }

    /**
     * getString suspends, so the text is looked up in scope and appears after the caller has
     * already returned.
     */
    private fun showWarning(resource: StringResource, vararg args: Any) {
        scope.launch {
            val text = getString(resource, *args)
            showMessage(text)
        }
    }

    fun canSendCode(email: String): Boolean {
        return !isSending && countdown <= 0 && email.isValidEmail()
    }

    /**
     * Cancelling first stops two loops from decrementing the same counter; with duration 60 it
     * goes 60, 59, … and the loop ends at 0 after about 60 seconds.
     */
    private fun startCountdown(duration: Int) {
        countdownJob?.cancel()
        countdown = duration

        countdownJob = scope.launch {
            while (countdown > 0) {
                delay(1000)
                countdown -= 1
            }
        }
    }

    fun cancelCountdown() {
        countdownJob?.cancel()
        countdownJob = null
    }

    fun sendCode(email: String, countdownDuration: Int = 60) {
        if (isSending) return

        if (countdown > 0) {
            // The remaining seconds are the format argument, for example 42 while 42 seconds
            // remain.
            showWarning(Res.StringKeys.settingsChangeEmailSendWait, countdown)
            return
        }
        if (!email.isValidEmail()) {
            showWarning(Res.StringKeys.settingsChangeEmailErrorInvalidEmail)
            return
        }

        // The checks above run synchronously, but isSending is only raised once this coroutine
        // starts.
        scope.launch {
            isSending = true
            message = null
            try {
                val trimmed = email.trim()
                val result = UserApi.sendEmail(trimmed, type = "bind")
                result.onSuccess { response ->
                    session = response.session
                    val successMessage = getString(Res.StringKeys.settingsChangeEmailSendSuccess)
                    EventCenter.showToast(successMessage)
                    // The countdown starts only after success, so a failed send can be retried at
                    // once.
                    startCountdown(countdownDuration)
                }.onFailure { error ->
                    val fallback = getString(Res.StringKeys.settingsChangeEmailErrorGeneric)
                    // The error's own message is shown when it is non-blank; otherwise the generic
                    // text is used.
                    showMessage(error.message?.takeIf { it.isNotBlank() } ?: fallback)
                }
            } finally {
                // The finally block clears the flag even if the request throws or the coroutine is
                // cancelled.
                isSending = false
            }
        }
    }

    fun bindEmail(email: String, code: String) {
        if (isBinding) return
        if (!email.isValidEmail()) {
            showWarning(Res.StringKeys.settingsChangeEmailErrorInvalidEmail)
            return
        }
        val trimmedEmail = email.trim()
        val trimmedCode = code.trim()
        if (trimmedCode.isEmpty()) {
            showWarning(Res.StringKeys.settingsChangeEmailErrorCodeEmpty)
            return
        }

        // The local copy lets the null check smart-cast it and fixes the value the launched
        // request will use.
        val session = session
        if (session.isNullOrBlank()) {
            showWarning(Res.StringKeys.settingsChangeEmailErrorSessionMissing)
            return
        }

        scope.launch {
            isBinding = true
            message = null
            try {
                val result = UserApi.bindEmail(trimmedEmail, trimmedCode, session)
                result.onSuccess { updatedProfile ->
                    val defaultMessage = getString(Res.StringKeys.settingsChangeEmailSuccess)
                    // A blank success payload falls back to the default success text.
                    val successMessage = updatedProfile.ifBlank { defaultMessage }
                    EventCenter.showToast(successMessage)

                    // The screen is left only after a successful bind; a failure keeps it open
                    // with message set.
                    navigator.pop()
                }.onFailure { error ->
                    val fallback = getString(Res.StringKeys.settingsChangeEmailErrorGeneric)
                    showMessage(error.message?.takeIf { it.isNotBlank() } ?: fallback)
                }
            } finally {
                isBinding = false
            }
        }
    }
}
