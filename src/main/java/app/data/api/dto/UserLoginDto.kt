/*
 * Decodes a login response whose user fields sit flat beside the token, plus a nested user_group
 * object, and turns it into a UserLogin domain value.
 */
package app.data.api.dto

import app.data.domain.UserInfo
import app.data.domain.UserLogin
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserLoginDto(
    @SerialName("user_id")
    val userId: Int,
    @SerialName("token")
    val token:String,
    @SerialName("user_name")
    val username: String,
    @SerialName("user_nick_name")
    val nickname: String,
    @SerialName("user_email")
    val email: String,
    @SerialName("user_portrait")
    val avatarUrl: String,
    @SerialName("user_group")
    val userGroup: UserGroupDto
) {
    fun toDomain() = UserLogin(
        token = token,
        userInfo = UserInfo(
            userId = userId,
            username = username,
            nickname = nickname,
            email = email,
            avatarUrl = avatarUrl,
            group = userGroup.toDomain()
        )
    )
}
