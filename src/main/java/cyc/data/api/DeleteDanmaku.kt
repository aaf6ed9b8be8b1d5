/*
 * Deletes one danmaku by id: it checks login first, then sends an authenticated GET and turns any
 * non-success message code into a failed Result.
 */
package cyc.data.api

import cyc.core.network.MessageResponse
import cyc.core.network.NetworkError
import cyc.core.network.getApiClient
import cyc.core.network.internal.executeWithRetry
import cyc.core.network.internal.MessageResponseHandler

/**
 * 删除弹幕。
 */
suspend fun deleteDanmaku(danmakuId: Int): Result<Unit> {
    val client = getApiClient()
    // Returns a failure before any request when the stored auth is invalid.
    client.authProvider.fetch().takeIf { it.invalid }?.let {
        return Result.failure(NetworkError.AuthenticationError("请先登录"))
    }
    val handler = MessageResponseHandler()
    val response = executeWithRetry(0) {
        executeGetRequest(
            handler = handler,
            client = client,
            path = "video/del_dm",
            requiresAuth = true,
            params = mapOf("id" to danmakuId),
        )
    }
    return response.mapCatching { data ->
        val message = data as MessageResponse
        // Both 0 and 200..299 count as success; a code of 403, for example, throws here, and
        // mapCatching turns that into Result.failure.
        if (message.code != 0 && message.code !in 200..299) {
            throw IllegalStateException("无法删除弹幕")
        }
    }
}
