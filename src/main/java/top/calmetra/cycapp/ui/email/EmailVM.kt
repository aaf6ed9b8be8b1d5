/*
 * ViewModel for binding an email address in two steps. sendEmail validates the address, reads the
 * stored token and id, and asks UserRepository to send a FeatureType.Bind code. It records the
 * outcome in sendSession and drives the count countdown. bindEmail works only after a Success
 * sendSession and passes its value as the session id alongside the code.
 */
package top.calmetra.cycapp.ui.email

import androidx.core.util.PatternsCompat
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import org.orbitmvi.orbit.syntax.Syntax
import repository.UserDataRepository
import repository.UserRepository
import top.calmetra.cycapp.BaseVM
import top.calmetra.cycapp.UserData
import top.calmetra.cycapp.utils.LoadState2
import top.calmetra.cycapp.utils.runCountDown
import top.calmetra.model.FeatureType

@HiltViewModel
class EmailVM @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val userRep: UserRepository,
    val userDataRep: UserDataRepository,
    var userData: UserData
) : BaseVM<EmailState, EmailSideEffect>(savedStateHandle) {
    override fun createInitialState() = EmailState()

    /**
     * Every validation failure and every request result reaches the UI through this one
     * ShowSnackBar side effect.
     */
    private suspend fun Syntax<EmailState, EmailSideEffect>.sendSnackBar(message: String) {
        postSideEffect(EmailSideEffect.ShowSnackBar(message))
    }

    fun sendEmail(email: String) = intent {
        if (email.isBlank()) {
            sendSnackBar("邮箱为空")
            return@intent
        }
        if ((!PatternsCompat.EMAIL_ADDRESS.matcher(email).matches())) {
            sendSnackBar("邮箱格式不正确")
            return@intent
        }
        // first() reads only the current stored value; an empty token or an id of -1 stops the
        // request.
        val token = userDataRep.token.first()
        val id = userDataRep.id.first()
        if (token == "" || id == -1) {
            sendSnackBar("请先登陆账号")
            return@intent
        } else {
            // Loading marks the request in flight; catch swaps it for Fail, and collect for
            // Success holding the emitted value.
            reduce { state.copy(sendSession = LoadState2.Loading) }
            userRep.sendEmail(token, id, email, FeatureType.Bind).catch {
                sendSnackBar("发送错误：$it")
                reduce { state.copy(sendSession = LoadState2.Fail(it)) }
            }.collect {
                sendSnackBar("发送成功")
                reduce { state.copy(sendSession = LoadState2.Success(it)) }
                // With 60, the three lambdas set count to "60", to each x passed in, then to an
                // empty string.
                runCountDown(60, {
                    reduce { state.copy(count = "60") }
                }, { x ->
                    reduce { state.copy(count = x) }
                }, {
                    reduce { state.copy(count = "") }
                })
            }
        }
    }

    fun bindEmail(email: String, code: String) = intent {
        if (code.isBlank()) {
            sendSnackBar("验证码输入为空")
            return@intent
        }
        if ((!PatternsCompat.EMAIL_ADDRESS.matcher(email).matches())) {
            sendSnackBar("邮箱格式不正确")
            return@intent
        }
        if (email.isBlank()) {
            sendSnackBar("邮箱为空")
            return@intent
        }
        val token = userDataRep.token.first()
        val id = userDataRep.id.first()
        if (token == "" || id == -1) {
            sendSnackBar("请先登陆账号")
            return@intent
        }
        // Only a Success session carries a value to send; orEmpty turns a null value into an empty
        // string.
        val sessionId = state.sendSession
        if (sessionId is LoadState2.Success) {
            userRep.bindEmail(token, id, email, code, sessionId.value.orEmpty()).catch {
                // A thrown bind error leaves sendSession as Success, so the same code session can
                // be tried again.
                sendSnackBar("绑定错误：$it")
            }.collect { result ->
                sendSnackBar(if (result) "绑定成功" else "绑定失败")
                if (result) userData.initState()
                // This returns the session to its initial state, so a later bind asks for a new code.
                reduce { state.copy(sendSession = createInitialState().sendSession) }
            }
        } else sendSnackBar("请重新发送验证码")
    }
}
