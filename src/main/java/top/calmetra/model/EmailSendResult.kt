/*
 * Serializable holder for the session string returned after an email code is sent.
 */
package top.calmetra.model

import kotlinx.serialization.Serializable

/**
 * 邮箱验证码发送后会一个服务端生成的 session，发送下一步时的特征码
 */
@Serializable
data class EmailSendResult(
    val session: String
) {
    companion object
}
