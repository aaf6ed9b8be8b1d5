package cyc.data.api

import cyc.core.network.ApiClient
import cyc.core.network.internal.RequestExecutor
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpMethod

// Builds a GET request for the path and lets the handler execute and decode it
internal suspend fun <T> historyListRequest(
    handler: RequestExecutor<T>,
    client: ApiClient,
    endpoint: String,
    requiresAuth: Boolean,
    params: Map<String, Any?>
): Result<T> {
    // A fresh builder per call means a repeated attempt never reuses an earlier request's state.
    val builder = HttpRequestBuilder()
    builder.method = HttpMethod.Get
    client.setUrl(builder, endpoint)
    client.configureRequest(builder, requiresAuth, params)
    return handler.execute(client.httpClient, builder)
}
