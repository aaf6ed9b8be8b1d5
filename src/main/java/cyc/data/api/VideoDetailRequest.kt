/*
 * Adds a GET request helper to ApiClient that sets the URL, auth and params, then hands execution
 * to a response handler under retry.
 */
package cyc.data.api

import cyc.core.network.ApiClient
import cyc.core.network.internal.RequestExecutor
import cyc.core.network.internal.executeWithRetry
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpMethod

internal suspend fun <T> ApiClient.request(
    path: String,
    requiresAuth: Boolean,
    params: Map<String, Any?>,
    handler: RequestExecutor<T>,
    maxRetries: Int,
): Result<T> = executeWithRetry(maxRetries) {
    // Built inside the block, so each run of it starts from a fresh request.
    val builder = HttpRequestBuilder()
    builder.method = HttpMethod.Get
    setUrl(builder, path)
    configureRequest(builder, requiresAuth, params)
    handler.execute(httpClient, builder)
}
