/*
 * Holds a user's profile and group, and derives VIP status from that group.
 */
package app.data.domain

data class UserInfo(
    val userId: Int,
    val username: String,
    val nickname: String,
    val email: String,
    val avatarUrl: String,
    val group: UserGroup
) {
    data class UserGroup(
        val id: Int,
        val name: String,
        val endTime: Long
    )

    /**
     * VIP needs group id 1025 and an endTime, read as epoch seconds, later than now; for example,
     * endTime 0 is never VIP.
     */
    val isVip: Boolean
        get() = group.endTime > (System.currentTimeMillis() / 1000) && group.id == 1025
}
