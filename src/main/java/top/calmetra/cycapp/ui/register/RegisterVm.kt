/*
 * Checks the username and password, then calls UserRepository.userRegister, and reports each
 * result as a Toast side effect together with the caller's onSuccess or onFailure callback.
 */
package top.calmetra.cycapp.ui.register

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import repository.UserRepository
import top.calmetra.cycapp.BaseVM

@HiltViewModel
class RegisterVm @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val userRep: UserRepository,
) :
    BaseVM<Unit, RegisterSideEffect>(savedStateHandle) {


    /**
     * The state type is Unit, so there is nothing to build here.
     */
    override fun createInitialState() {

    }

    fun register(
        username: String,
        password: String,
        onFailure: () -> Unit = {},
        onSuccess: () -> Unit,
    ) = intent {
        // A validation failure posts a toast and returns without calling onFailure.
        if (username.isBlank() || password.isBlank()) {
            postSideEffect(RegisterSideEffect.Toast("用户名和密码不能为空"))
            return@intent
        }
        // The both-too-short check comes first; otherwise input such as "abc"/"12" would report
        // only the username.
        if (username.length < 6 && password.length < 6) {
            postSideEffect(RegisterSideEffect.Toast("用户名和密码过短"))
            return@intent
        }
        if (username.length < 6) {
            postSideEffect(RegisterSideEffect.Toast("用户名过短"))
            return@intent
        }
        if (password.length < 6) {
            postSideEffect(
                RegisterSideEffect.Toast("密码过短"))
            return@intent
        }
        // If the flow throws, catch toasts the exception text, calls onFailure, and ends
        // collection.
        userRep.userRegister(username, password).catch {
            postSideEffect(
                RegisterSideEffect.Toast("注册发生错误" + it))
            onFailure()
        }.collect {
            // Each Boolean the flow emits posts a toast and fires one callback, with true meaning
            // success.
            if (it) {
                postSideEffect(
                    RegisterSideEffect.Toast("注册成功"))
                onSuccess.invoke()
            } else {
                postSideEffect(
                    RegisterSideEffect.Toast("注册失败"))
                onFailure()
            }
        }
    }
}
