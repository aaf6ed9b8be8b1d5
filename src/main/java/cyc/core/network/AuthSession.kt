/*
 * Holds a user id and token, marks the session invalid when either is missing, and treats two
 * sessions as equal only when both values match; EMPTY is the shared all-null session.
 */
package cyc.core.network

class AuthSession(
    val userId: Int?,
    val token: String?
) {
    /**
     * Computed once at construction, so a blank token such as "  " or a userId of -1 also makes
     * the session invalid.
     */
    val invalid = token.isNullOrBlank() || userId == null || userId == -1

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthSession) return false
        if (userId != other.userId) return false
        if (token != other.token) return false
        return true
    }

    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + token.hashCode()
        return result
    }

    override fun toString(): String {
        return "AuthSession(userIdOrNull=$userId, tokenOrNull=$token)"
    }

    companion object {
        @JvmField
        val EMPTY = AuthSession(null, null)
    }

}
