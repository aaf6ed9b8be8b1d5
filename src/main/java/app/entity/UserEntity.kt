/*
 * Stored user record holding profile fields, group membership and a token.
 */
package app.entity

data class UserEntity(
    val userId: Int,
    val username: String,
    val nickname: String,
    val email: String,
    val avatarUrl: String,
    val group: UserGroupEntity,
    val token: String,
) {
    /**
     * Mirrors the domain user group, and the mappers copy its three fields.
     */
    data class UserGroupEntity(
        val id: Int,
        val name: String,
        val endTime: Long,
    )
}
