/*
 * Runs a password-recovery flow: first an emailed verification code is requested, then the email,
 * code and new password are submitted. Each entry point trims and validates its input before doing
 * anything else, and every rejection is shown as a toast and kept as statusMessage. Network calls
 * run in the supplied scope, while busy flags and the countdown live in Compose state. A
 * successful send stores the returned session token and starts a resend countdown. resetPassword
 * refuses to run until that token exists, so sendCode must succeed first.
 */
package cyc.feature.settings.retrievePass

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import cyc.core.foundation.event.EventCenter
import cyc.core.foundation.event.showToast
import cyc.core.foundation.event.showToastSuccess
import cyc.data.api.UserApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RetrievePasswordState(
    private val scope: CoroutineScope,
) {
    private var sending by mutableStateOf(false)
    private var resetting by mutableStateOf(false)
    private var message by mutableStateOf<String?>(null)
    private var countdown by mutableIntStateOf(0)
    /**
     * Set only by a successful sendCode and read by resetPassword; a later successful send
     * replaces it.
     */
    private var sessionToken: String? = null
    private var countdownJob: Job? = null

    val isSending: Boolean
        get() = sending

    val isResetting: Boolean
        get() = resetting

    val countdownSeconds: Int
        get() = countdown

    val statusMessage: String?
        get() = message

    fun canSendCode(email: String): Boolean {
        return !sending && countdown <= 0 && RetrievePasswordUtils.isValidEmail(email)
    }

    /**
     * The six-character minimum here counts the untrimmed password, while resetPassword trims
     * before its own length check.
     */
    fun canResetPassword(email: String, code: String, password: String): Boolean {
        return RetrievePasswordUtils.isValidEmail(email) &&
            code.isNotBlank() &&
            password.length >= 6 &&
            !resetting
    }

    fun sendCode(email: String, countdownDuration: Int = 60) {
        if (sending) return

        // A previous successful send is still counting down, and the toast reports the seconds
        // left.
        if (countdown > 0) {
            showToast("$countdown 秒后可重发")
            return
        }

        val normalizedEmail = email.trim()
        if (normalizedEmail.isEmpty()) {
            showToast("请输入邮箱")
            return
        }

        if (!RetrievePasswordUtils.isValidEmail(normalizedEmail)) {
            showToast("邮箱格式不正确")
            return
        }

        scope.launch {
            sending = true
            message = null

            try {
                UserApi.sendEmail(normalizedEmail, "find_pass", false)
                    .onSuccess { tokenHolder ->
                        sessionToken = tokenHolder.session
                        EventCenter.showToastSuccess("发送成功")
                        // The countdown starts only on success, so a failed send can be retried
                        // immediately.
                        startCountdown(countdownDuration)
                    }.onFailure { error ->
                        showError(error.message?.takeIf { it.isNotBlank() } ?: "发送失败，请稍后再试")
                    }
            } finally {
                // Inside finally so the flag clears after success, failure, a thrown exception or
                // cancellation.
                sending = false
            }
        }
    }

    fun resetPassword(email: String, code: String, password: String) {
        if (resetting) return

        val normalizedEmail = email.trim()
        val normalizedCode = code.trim()
        val normalizedPassword = password.trim()

        if (normalizedEmail.isEmpty()) {
            showToast("请输入邮箱")
            return
        }

        if (!RetrievePasswordUtils.isValidEmail(normalizedEmail)) {
            showToast("邮箱格式不正确")
            return
        }

        if (normalizedCode.isEmpty()) {
            showToast("请输入验证码")
            return
        }

        if (normalizedPassword.isEmpty()) {
            showToast("请输入新密码")
            return
        }

        if (normalizedPassword.length < 6) {
            showToast("密码长度不能小于6位")
            return
        }

        // Copied to a local so the coroutine uses the token read at this moment, and so the null
        // check smart-casts to a non-null session.
        val session = sessionToken
        if (session.isNullOrBlank()) {
            showToast("请先获取验证码")
            return
        }

        scope.launch {
            resetting = true
            message = null

            try {
                UserApi.findPassword(
                    email = normalizedEmail,
                    code = normalizedCode,
                    sessionToken = session,
                    newPassword = normalizedPassword,
                ).onSuccess { response ->
                    message = null
                    // A blank server response falls back to the default success text.
                    EventCenter.showToastSuccess(response.ifBlank { "密码重置成功" })
                }.onFailure { error ->
                    showError(error.message?.takeIf { it.isNotBlank() } ?: "找回失败，请稍后再试")
                }
            } finally {
                resetting = false
            }
        }
    }

    /**
     * With seconds = 60 the loop lowers the counter about once a second and stops after roughly 60
     * s at 0. Cancelling any earlier job first keeps two loops from decrementing the same counter.
     */
    private fun startCountdown(seconds: Int) {
        countdownJob?.cancel()
        countdown = seconds
        countdownJob = scope.launch {
            while (countdown > 0) {
                delay(1_000)
                countdown--
            }
        }
    }

    /**
     * Only the countdown job is cancelled here; send and reset coroutines are bound to the scope's
     * own lifetime.
     */
    internal fun dispose() {
        countdownJob?.cancel()
        countdownJob = null
    }

    private fun showToast(message: String) {
        this.message = message
        EventCenter.showToast(message)
    }

    private fun showError(message: String) {
        this.message = message
        showToast(message)
    }
}
