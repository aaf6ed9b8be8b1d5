/*
 * Reports a danmaku by id through the video/report_dm endpoint and turns the server's message code
 * into a Boolean. It fails up front when the auth provider reports an invalid state. Otherwise it
 * picks a response handler, runs the shared request builder inside executeWithRetry, and maps the
 * MessageResponse code to success.
 */
package cyc.data.api

import cyc.core.network.DataResponse
import cyc.core.network.MessageResponse
import cyc.core.network.NetworkError
import cyc.core.network.PagedResponse
import cyc.core.network.getApiClient
import cyc.core.network.internal.DirectResponseHandler
import cyc.core.network.internal.MessageResponseHandler
import cyc.core.network.internal.RawResponseHandler
import cyc.core.network.internal.RequestExecutor
import cyc.core.network.internal.UnwrapDataResponseHandler
import cyc.core.network.internal.executeWithRetry
import io.ktor.client.statement.HttpResponse
import io.ktor.util.reflect.typeInfo
import kotlin.reflect.KClass

internal suspend fun reportDanmakuRequest(danmakuId: Int): Result<Boolean> {
    val apiClient = getApiClient()
    val params = mapOf("id" to danmakuId)
    // When the fetched auth state is invalid, no request is sent and the result is an
    // AuthenticationError failure.
    val result: Result<Any?> = if (apiClient.authProvider.fetch().invalid) {
        Result.failure(NetworkError.AuthenticationError("\u8bf7\u5148\u767b\u5f55"))
    } else {
        // Picks the response handler matching the expected response type
        val responseClass: KClass<*> = MessageResponse::class
        // Here responseClass is MessageResponse::class, so the second branch selects
        // MessageResponseHandler.
        val handler: RequestExecutor<*> = if (responseClass == HttpResponse::class) {
            RawResponseHandler()
        } else if (responseClass == MessageResponse::class) {
            MessageResponseHandler()
        } else if (responseClass == DataResponse::class || responseClass == PagedResponse::class) {
            DirectResponseHandler(typeInfo<MessageResponse>())
        } else {
            UnwrapDataResponseHandler(typeInfo<DataResponse<MessageResponse>>())
        }
        executeWithRetry(maxRetries = 0) {
            executeReportDanmakuRequest(
                handler = handler,
                apiClient = apiClient,
                path = "video/report_dm",
                authRequired = true,
                params = params
            )
        }
    }
    // A code of 0 or any 2xx code counts as a successful report
    return result.map { response ->
        val code = (response as MessageResponse).code
        // Example: code 0 or 204 gives true, while 400 or -1 gives false. A failed result stays
        // failed and is never mapped.
        code == 0 || code in 200..299
    }
}
