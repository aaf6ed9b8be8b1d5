/*
 * User account record with a nickname-first display name.
 */
package top.calmetra.model

data class UserInfoData(
    val id: Int,
    val name: String,
    val groupId: Int,
    val groupName: String,
    val nickName: String,
    val avatarUri: String,
    val endTime: Long,
    val userEmail: String,
) {
    /**
     * A whitespace-only nickname counts as blank, so name is used.
     */
    fun getDisplayName() = nickName.ifBlank { name }
}
