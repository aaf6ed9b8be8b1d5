package cyc.data.api

import cyc.core.network.ApiClient
import cyc.core.network.internal.RequestExecutor
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpMethod

/**
 * Sends a GET to path on the given client, passing requiresAuth and params to configureRequest; the
 * handler sends the request and decodes the reply.
 */
internal suspend fun <T> requestWith(
    handler: RequestExecutor<T>,
    client: ApiClient,
    path: String,
    requiresAuth: Boolean,
    params: Map<String, Any?>,
): Result<T> {
    val request = HttpRequestBuilder().apply {
        method = HttpMethod.Get
        client.setUrl(this, path)
        client.configureRequest(
            builder = this,
            requiresAuth = requiresAuth,
            params = params
        )
    }
    return handler.execute(client.httpClient, request)
}
