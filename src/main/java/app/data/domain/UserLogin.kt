package app.data.domain

data class UserLogin(
    val token: String,
    val userInfo: UserInfo
) {
    /**
     * Because it is declared in the body, it is left out of equals, hashCode, toString and copy.
     */
    val userId: Int = userInfo.userId // 直接从 UserInfo 获取
}
