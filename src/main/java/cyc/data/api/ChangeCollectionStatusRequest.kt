/*
 * Builds a GET request for an ApiClient, with the url set through setUrl and auth and params
 * applied by configureRequest, then runs it with the caller's handler.
 */
package cyc.data.api

import cyc.core.network.ApiClient
import cyc.core.network.internal.RequestExecutor
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpMethod

/**
 * Sends a GET; params reach the request only through configureRequest, alongside requiresAuth.
 */
internal suspend inline fun <reified T : Any> ApiClient.changeCollectionStatusRequest(
    handler: RequestExecutor<*>,
    url: String,
    requiresAuth: Boolean = false,
    params: Map<String, Any> = emptyMap(),
): Result<T> {
    val request = HttpRequestBuilder().apply {
        method = HttpMethod.Get
        setUrl(this, url)
        configureRequest(this, requiresAuth, params)
    }

    // This cast is unchecked. The handler must yield a value of type T, as MessageResponseHandler
    // does with MessageResponse in changeCollectionStatus; a mismatch shows up only when the value
    // is used.
    @Suppress("UNCHECKED_CAST")
    return handler.execute(httpClient, request) as Result<T>
}
