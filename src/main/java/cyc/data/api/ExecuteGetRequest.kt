/*
 * Builds a GET request for path, lets the client set the URL and apply requiresAuth and params,
 * and returns the handler's Result from the client's httpClient.
 */
package cyc.data.api

import cyc.core.network.ApiClient
import cyc.core.network.internal.RequestExecutor
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpMethod

internal suspend fun executeGetRequest(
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
