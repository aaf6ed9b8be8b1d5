/*
 * Runs login and registration for a dialog. Each call launches in the inherited coroutineScope,
 * sets its busy flag, clears its error and then calls UserApi. On success it saves the user entity
 * with its token to the database and the id and token to DataStores.userStore, then calls
 * onSuccess. Registration follows a successful register with a login using the same credentials.
 * Errors are exposed as Compose state, using the failure's message or a localized fallback.
 */
package cyc.feature.login

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import composestate.mutableBooleanStateOf
import cyc.core.ui.retained.RetainedScopeHolder2
import cyc.data.AppDatabase
import cyc.data.DataStores
import cyc.data.api.UserApi
import app.entity.toEntity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.getString
import resources.Res
import resources.registerErrorGeneric
import resources.login_error_generic

class LoginDialogStore : RetainedScopeHolder2() {
    var loginError: String? by mutableStateOf(null)
        private set
    var isLoggingIn: Boolean by mutableBooleanStateOf(false)
        private set
    var registerError: String? by mutableStateOf(null)
        private set
    var isRegistering: Boolean by mutableBooleanStateOf(false)
        private set

    fun login(
        account: String,
        password: String,
        onSuccess: () -> Unit,
    ): Job =
        coroutineScope.launch {
            // A call made while a login is running returns a Job that ends at once without calling
            // onSuccess.
            if (isLoggingIn) return@launch
            isLoggingIn = true
            loginError = null

            // The fallback is resolved before the request and used only when the failure has no
            // message.
            val defaultError = getString(Res.string.login_error_generic)
            val result = UserApi.login(account, password)
            result.onSuccess { loginData ->
                val token = loginData.token
                val userInfo = loginData.userInfo
                val id = userInfo.userId

                // Both stores are written before the flag resets and before onSuccess, so the
                // callback runs after the user is saved.
                AppDatabase.getInstance().userDao().save(userInfo.toEntity(token))
                DataStores.userStore.saveUserInfo(id, token)

                isLoggingIn = false
                loginError = null
                onSuccess()
            }
            result.onFailure { error ->
                isLoggingIn = false
                loginError = error.message ?: defaultError
            }
        }

    fun register(
        account: String,
        password: String,
        onSuccess: () -> Unit,
    ): Job =
        coroutineScope.launch {
            if (isRegistering) return@launch
            isRegistering = true
            registerError = null

            // These locals shadow the properties, so the properties are written through
            // this@LoginDialogStore. The login fallback covers a failed follow-up login, and the
            // register fallback covers a failed register.
            val loginError = getString(Res.string.login_error_generic)
            val registerError = getString(Res.StringKeys.registerErrorGeneric)
            val registerResult = UserApi.register(account, password)
            registerResult.onSuccess {
                // isRegistering stays true through both requests. A successful register followed
                // by a failed login still sets registerError.
                val loginResult = UserApi.login(account, password)
                loginResult.onSuccess { loginData ->
                    val token = loginData.token
                    val userInfo = loginData.userInfo
                    val id = userInfo.userId

                    AppDatabase.getInstance().userDao().save(userInfo.toEntity(token))
                    DataStores.userStore.saveUserInfo(id, token)

                    isRegistering = false
                    this@LoginDialogStore.registerError = null
                    onSuccess()
                }
                loginResult.onFailure { error ->
                    isRegistering = false
                    this@LoginDialogStore.registerError = error.message ?: loginError
                }
            }
            registerResult.onFailure { error ->
                isRegistering = false
                this@LoginDialogStore.registerError = error.message ?: registerError
            }
        }
}
