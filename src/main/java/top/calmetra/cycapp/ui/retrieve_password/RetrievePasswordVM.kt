/*
 * Runs a password-recovery screen whose two intents must be called in order. sendEmail validates
 * the address, requests a verification email from the repository, stores the outcome in
 * sendSession and drives the count string through runCountDown. findPass proceeds only while
 * sendSession is Success, and passes that stored value to the repository with the user's inputs.
 * Every outcome is reported to the UI as a ShowMessage side effect.
 */
package top.calmetra.cycapp.ui.retrieve_password

import androidx.core.util.PatternsCompat
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import org.orbitmvi.orbit.syntax.Syntax
import repository.UserRepository
import top.calmetra.cycapp.BaseVM
import top.calmetra.cycapp.utils.LoadState2
import top.calmetra.cycapp.utils.runCountDown
import top.calmetra.model.FeatureType

@HiltViewModel
class RetrievePasswordVM @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val userRep: UserRepository,
) : BaseVM<RetrievePasswordState, RetrievePasswordSideEffect>(savedStateHandle) {

    override fun createInitialState(): RetrievePasswordState {
        return RetrievePasswordState()
    }

    private suspend fun Syntax<RetrievePasswordState, RetrievePasswordSideEffect>.sendSnackBar(
        msg: String
    ) {
        // Side effects are one-shot events, so messages are not kept in state and are not replayed
        // from it.
        postSideEffect(RetrievePasswordSideEffect.ShowMessage(msg))
    }

    fun sendEmail(email: String) = intent {
        //先判断邮箱账号的格式
        if (email.isBlank()) {
            sendSnackBar("邮箱为空")
            return@intent
        }
        // Because the blank check runs first, an empty address gets the "empty" message rather
        // than the format message.
        if (!PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()) {
            sendSnackBar("邮箱格式不正确")
            return@intent
        }
        reduce {
            // Loading is set before the request so the UI can reflect the pending send.
            state.copy(sendSession = LoadState2.Loading)
        }
        userRep.sendEmail(
            "",
            0,
            email,
            FeatureType.FindPass,
        ).catch { e ->
            sendSnackBar("发送错误：$e")
            // A failure moves sendSession to Fail, so findPass refuses to run until an email is
            // sent again.
            reduce { state.copy(sendSession = LoadState2.Fail(e)) }
        }.collect {
            sendSnackBar("发送成功")
            reduce { state.copy(sendSession = LoadState2.Success(it)) }
            // The callbacks set count to "60" at the start, to each value runCountDown supplies,
            // and to "" at the end.
            runCountDown(60, {
                //发送中，但是用60s倒计时的样式展示
                reduce { state.copy(count = "60") }
            }, {
                reduce { state.copy(count = it) }
            }, {
                //结束
                reduce { state.copy(count = "") }
            })
        }

    }

    fun findPass(
        email: String,
        code: String,
        pass: String,
    ) = intent {
        //先判断邮箱的账号
        if (code.isBlank()) {
            sendSnackBar("验证码输入为空")
            return@intent
        }
        if (!PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()) {
            sendSnackBar("邮箱格式不正确")
            return@intent
        }
        // By this point code and email have already passed, so only a blank pass reaches this
        // message.
        if (email.isBlank() || code.isBlank() || pass.isBlank()) {
            sendSnackBar("输入不能为空")
            return@intent
        }
        val sendE: LoadState2<String> = state.sendSession
        // The smart cast to Success is what gives access to sendE.value below.
        if (sendE !is LoadState2.Success) {
            sendSnackBar("请重新发送验证码")
            return@intent
        }
        userRep.findPass(
            email, code, pass, sendE.value.orEmpty()
        ).catch { e ->
            sendSnackBar("找回发生错误：$e")
        }.collect {
            sendSnackBar(
                if (it) "找回成功" else "找回失败"
            )
            // Keeps the session in Success so findPass stays allowed, but the stored send value is
            // replaced once a reset succeeds.
            reduce {
                state.copy(sendSession = if (it) LoadState2.Success("") else sendE)
            }
        }
    }
}
