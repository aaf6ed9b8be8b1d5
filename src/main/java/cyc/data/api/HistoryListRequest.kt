package cyc.data.api

import cyc.core.network.ApiClient
import cyc.core.network.internal.ResponseHandler
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpMethod

// Builds a GET request for the path and lets the handler execute and decode it
internal suspend fun <T> historyListRequest(
    handler: ResponseHandler<T>,
    client: ApiClient,
    endpoint: String,
    requiresAuth: Boolean,
    params: Map<String, Any?>
): Result<T> {
    // A fresh builder per call means a repeated attempt never reuses an earlier request's state.
    val builder = HttpRequestBuilder()
    builder.method = HttpMethod.Get
    client.applyPath(builder, endpoint)
    client.applyAuthAndParams(builder, requiresAuth, params)
    return handler.handle(client.getHttpClient(), builder)
}
