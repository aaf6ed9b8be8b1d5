/*
 * Immutable pair of the login token string and the numeric user id.
 */
package top.calmetra.model

data class LoginData(
    val token: String,
    val userId: Int
)
