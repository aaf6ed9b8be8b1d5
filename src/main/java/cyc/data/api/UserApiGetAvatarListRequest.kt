/*
 * Has the same steps as executeFindPasswordRequest: a GET builder gets its URL and auth/parameter
 * setup from the ApiClient, then the handler executes it on the client's HTTP client and its
 * Result is returned.
 */
package cyc.data.api

import cyc.core.network.ApiClient
import cyc.core.network.internal.RequestExecutor
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpMethod

internal suspend fun executeAvatarListRequest(
    client: ApiClient,
    handler: RequestExecutor<*>,
    path: String,
    requiresAuth: Boolean,
    params: Map<String, Any?>,
): Result<Any?> {
    val request = HttpRequestBuilder().apply {
        method = HttpMethod.Get
        client.setUrl(this, path)
        client.configureRequest(this, requiresAuth, params)
    }
    return handler.execute(client.httpClient, request)
}
