/*
 * Maps a login response from JSON: user id, token, name, nickname, email and portrait, with the
 * group decoded as a nested UserInfo.UserGroup value.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("top.calmetra.network.model.UserLogin")
data class UserLogin(
	@SerialName("user_id")
	val userId: Int,
	@SerialName("token")
	val token: String,
	@SerialName("user_name")
	val userName: String,
	@SerialName("user_nick_name")
	val userNickName: String,
	@SerialName("user_email")
	val userEmail: String,
	@SerialName("user_portrait")
	val userPortrait: String,
	@SerialName("user_group")
	val userGroup: UserInfo.UserGroup
)
