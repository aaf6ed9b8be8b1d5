/*
 * Deserializes a user's profile, including a nested group object, from snake_case JSON keys and
 * converts it into the domain UserInfo.
 */
package app.data.api.dto

import app.data.domain.UserInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class UserInfoDto(
  @SerialName("user_id") val userId: Int,
  @SerialName("user_name") val username: String,
  @SerialName("user_nick_name") val nickname: String,
  @SerialName("user_email") val email: String,
  @SerialName("user_portrait") val avatarUrl: String,
  @SerialName("user_group") val userGroup: UserGroupDto,
) {

  fun toDomain(): UserInfo = UserInfo(
    userId = userId,
    username = username,
    nickname = nickname,
    email = email,
    avatarUrl = avatarUrl,
    group = userGroup.toDomain(),
  )
}
