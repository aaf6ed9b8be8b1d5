/*
 * Builds a GET request whose URL and settings come from the client's setUrl and configureRequest,
 * given requiresAuth and params, then runs it through the handler on the client's httpClient.
 */
package cyc.data.api

import cyc.core.network.ApiClient
import cyc.core.network.internal.RequestExecutor
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpMethod

/** Same path/auth wiring as [executeGetRequest]. */
internal suspend fun executeDanmakuListRequest(
    handler: RequestExecutor<*>,
    client: ApiClient,
    path: String,
    requiresAuth: Boolean,
    params: Map<String, Any?>,
): Result<Any?> {
    val request = HttpRequestBuilder().apply {
        method = HttpMethod.Get
        client.setUrl(this, path)
        client.configureRequest(this, requiresAuth, params)
    }
    val http = client.httpClient
    return handler.execute(http, request)
}
