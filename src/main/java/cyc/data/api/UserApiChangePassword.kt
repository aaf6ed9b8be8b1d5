/*
 * Sends the old and new password as query parameters of an authenticated GET to user/change_pass
 * and yields the server's message text.
 */
package cyc.data.api

import cyc.core.network.MessageResponse
import cyc.core.network.getApiClient

/**
 * 修改密码
 */
suspend fun changePasswordRequest(
    oldPass: String,
    newPass: String
): Result<String> {
    return getApiClient().get<MessageResponse>(
        path = "user/change_pass",
        requiresAuth = true,
        params = mapOf(
            "old_pass" to oldPass,
            "new_pass" to newPass
        )
    ).map { response -> response.msg }
}
