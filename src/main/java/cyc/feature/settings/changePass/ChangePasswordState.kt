/*
 * Holds the Compose-observable state of a change-password form and runs its submission, while the
 * caller keeps the typed passwords and passes them into each call. The screen reads loading, error
 * and visibility flags through the getters. submit runs local checks in order; the first one that
 * fails sets the error and shows a toast. Otherwise it launches validateAndSubmit on the injected
 * scope, which calls UserApi. On success it clears stored user data and replaces the top route
 * with the profile screen; on failure it shows the error.
 */
package cyc.feature.settings.changePass

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import cyc.core.foundation.event.EventCenter
import cyc.core.foundation.event.showToast
import cyc.core.foundation.event.showToastSuccess
import cyc.core.ui.navigation.BackStackNavigator
import cyc.data.DataStores
import cyc.data.api.UserApi
import cyc.data.navigation.Route
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.getString
import resources.Res
import resources.settingsChangePasswordSuccess
import resources.settingsChangePasswordReloginSuffix
import resources.changePasswordErrorGeneric

class ChangePasswordState(
    private val scope: CoroutineScope,
    private val navigator: BackStackNavigator,
) {
    /**
     * True while a request is running; it blocks isFormValid and any new submit until the finally
     * block resets it.
     */
    private var loadingState by mutableStateOf(false)
    private var errorMessageState by mutableStateOf<String?>(null)
    private var oldPasswordVisibleState by mutableStateOf(false)
    private var newPasswordVisibleState by mutableStateOf(false)
    private var confirmPasswordVisibleState by mutableStateOf(false)

    fun getLoading(): Boolean = loadingState

    fun getErrorMessage(): String? = errorMessageState

    fun getOldPasswordVisible(): Boolean = oldPasswordVisibleState

    fun getNewPasswordVisible(): Boolean = newPasswordVisibleState

    fun getConfirmPasswordVisible(): Boolean = confirmPasswordVisibleState

    /**
     * Checks only for empty fields, while submit rejects blank ones, so a field holding just
     * spaces enables the form but is still refused on submit.
     */
    fun isFormValid(
        oldPassword: String,
        newPassword: String,
        confirmPassword: String,
    ): Boolean =
        !loadingState &&
            oldPassword.isNotEmpty() &&
            newPassword.isNotEmpty() &&
            confirmPassword.isNotEmpty()

    fun toggleOldPasswordVisible() {
        oldPasswordVisibleState = !oldPasswordVisibleState
    }

    fun toggleNewPasswordVisible() {
        newPasswordVisibleState = !newPasswordVisibleState
    }

    fun toggleConfirmPasswordVisible() {
        confirmPasswordVisibleState = !confirmPasswordVisibleState
    }

    /**
     * The checks run in a fixed order and stop at the first one that fails, e.g. old "abc", new
     * and confirm "12345" pass the match check but fail the length check (5 < 6).
     */
    fun submit(
        oldPassword: String,
        newPassword: String,
        confirmPassword: String,
    ) {
        if (loadingState) return
        if (oldPassword.isBlank() ||
            newPassword.isBlank() ||
            confirmPassword.isBlank()
        ) {
            showErrorToast("请填写完整信息")
            return
        }
        if (newPassword != confirmPassword) {
            showErrorToast("两次密码输入不一致")
            return
        }
        if (newPassword.length < 6) {
            showErrorToast("密码长度不能小于6位")
            return
        }
        if (oldPassword == newPassword) {
            showErrorToast("新密码不能与原密码相同")
            return
        }
        // loadingState is only set inside the launched coroutine, not before launch returns.
        scope.launch {
            validateAndSubmit(oldPassword, newPassword)
        }
    }

    private fun showErrorToast(message: String) {
        errorMessageState = message
        EventCenter.showToast(message)
    }

    private suspend fun validateAndSubmit(
        oldPassword: String,
        newPassword: String,
    ) {
        loadingState = true
        // Clears any error left from an earlier attempt before the request starts.
        errorMessageState = null
        try {
            val result =
                UserApi
                    .changePassword(
                        oldPassword = oldPassword,
                        newPassword = newPassword,
                    )
            // All three strings are resolved before the result is inspected, so either branch can
            // use them.
            val successText = getString(Res.StringKeys.settingsChangePasswordSuccess)
            val reloginSuffix = getString(Res.StringKeys.settingsChangePasswordReloginSuffix)
            val genericError = getString(Res.StringKeys.changePasswordErrorGeneric)
            // A success body that is null or blank falls back to successText, and the relogin
            // suffix is always appended, e.g. null gives successText + reloginSuffix.
            result.fold(
                onSuccess = { responseData ->
                    val messageText = responseData?.takeIf { it.isNotBlank() } ?: successText
                    val fullMessage = messageText + reloginSuffix
                    errorMessageState = null
                    EventCenter.showToastSuccess(fullMessage)
                    // The session is no longer valid after a password change, so drop the stored user
                    DataStores.userStore.clearUserData()
                    navigator.replaceTop(Route.Home.Profile)
                },
                onFailure = { error ->
                    val errorText = error.message?.takeIf { it.isNotBlank() } ?: genericError
                    errorMessageState = errorText
                    EventCenter.showToast(errorText)
                },
            )
        } finally {
            // Runs even if changePassword throws or the coroutine is cancelled, so the form is
            // never left stuck in loading.
            loadingState = false
        }
    }
}
