/*
 * Deserializes a user's group membership from snake_case JSON keys and maps it onto
 * UserInfo.UserGroup.
 */
package app.data.api.dto

import app.data.domain.UserInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserGroupDto(
  @SerialName("group_id") val groupId: Int,
  @SerialName("group_name") val groupName: String,
  @SerialName("end_time") val endTime: Long,
) {

  /**
   * Fields copy straight across, and endTime keeps the raw Long unchanged.
   */
  fun toDomain(): UserInfo.UserGroup = UserInfo.UserGroup(
    id = groupId,
    name = groupName,
    endTime =  endTime)
}
