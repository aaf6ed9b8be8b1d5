/*
 * Serializable user profile whose snake_case JSON keys map to camelCase properties through
 * SerialName, with the group details decoded as a nested object.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserInfo(
    @SerialName("user_id")
    val userId: Int,
    @SerialName("user_name")
    val userName: String,
    @SerialName("user_nick_name")
    val userNickName: String,
    @SerialName("user_email")
    val userEmail: String,
    @SerialName("user_portrait")
    val userPortrait: String,
    @SerialName("user_group")
    val userGroup: UserGroup
) {
    /**
     * Decoded from the user_group object; its fields are non-null and have no defaults, so
     * decoding fails if any key is missing.
     */
    @Serializable
    data class UserGroup(
        @SerialName("group_id")
        val groupId: Int,
        @SerialName("group_name")
        val groupName: String,
        @SerialName("end_time")
        val endTime: Long
    )

}
