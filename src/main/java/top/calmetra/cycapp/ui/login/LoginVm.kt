/*
 * Checks the login input, runs the repository login flow, then loads the user's data with the
 * returned id and token. Errors from the login flow post a message and call onFailure, and
 * loadUserData reports its own result through the same callbacks.
 */
package top.calmetra.cycapp.ui.login

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import repository.UserRepository
import top.calmetra.cycapp.BaseVM
import top.calmetra.cycapp.UserData
import top.calmetra.model.LoginData

@HiltViewModel
class LoginVm @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val userRep: UserRepository,
    private val userData: UserData
) : BaseVM<Unit, LoginSideEffect>(savedStateHandle) {
    override fun createInitialState() {}

    fun login(
        username: String,
        password: String,
        onFailure: () -> Unit = {},
        onSuccess: () -> Unit = {},
    ) = intent {
        // An empty username or password stops here with a message, so the repository is never
        // called and neither callback runs.
        if (username.isEmpty() || password.isEmpty()) {
            postSideEffect(LoginSideEffect.ShowMessage("用户名和密码不能为空"))
            return@intent
        }

        // catch only sees errors from the login flow itself, so an exception thrown inside collect
        // below escapes it.
        userRep.userLogin(
            username = username,
            password = password,
        ).catch {
            postSideEffect(LoginSideEffect.ShowMessage("登录发生错误$it"))
            onFailure()
        }.collect { userToken: LoginData ->
            userData.loadUserData(userToken.userId, userToken.token, onFailure = {
                onFailure()
            }, onSuccess = {
                onSuccess()
            })
        }
    }
}
