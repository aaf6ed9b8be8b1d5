/*
 * Updates the signed-in user's portrait and nickname by sending them as params of a GET to
 * user/update_info, always with auth. An invalid session fails before any request. Otherwise the
 * MessageResponse handler runs inside executeWithRetry, and the success value is the reply's
 * message.
 */
package cyc.data.api

import cyc.core.network.MessageResponse
import cyc.core.network.NetworkError
import cyc.core.network.getApiClient
import cyc.core.network.internal.executeWithRetry
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpMethod
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateUserInfoRequest(
    userPortrait: String?,
    userNickName: String?
) = withContext(Dispatchers.IO) {
    val client = getApiClient()
    val body = mutableMapOf<String, String>()
    // Null arguments are left out, so passing both as null sends an empty map.
    userPortrait?.let { body["user_portrait"] = it }
    userNickName?.let { body["user_nick_name"] = it }
    val params = body.toMap()
    val path = "user/update_info"
    val session = client.authProvider.fetch()
    if (session.invalid) {
        return@withContext Result.failure(NetworkError.AuthenticationError("请先登录"))
    }

    val handler = responseHandlerFor<MessageResponse>()
    val result = executeWithRetry(0) {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Get
        client.setUrl(builder, path)
        client.configureRequest(builder, true, params)
        handler.execute(client.httpClient, builder)
    }
    result.map { response -> response.msg }
}
