/*
 * Builds a GET request through the ApiClient helpers and passes it, with the shared client, to the
 * executor that produces the Result.
 */
package cyc.core.network

import cyc.core.network.internal.RequestExecutor
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpMethod

/**
 * By default the request is authenticated and has no query parameters.
 */
suspend fun <T> ApiClient.get(handler: RequestExecutor<T>, path: String, requiresAuth: Boolean = true, params: Map<String, Any?> = mapOf()): Result<T> {

    val requestBuilder =
        HttpRequestBuilder().apply {
            this.method = HttpMethod.Get
            setUrl(this, path)
            configureRequest(this, requiresAuth, params)
        }
    return handler.execute(httpClient, requestBuilder)

}
