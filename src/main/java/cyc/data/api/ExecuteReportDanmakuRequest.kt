/*
 * Builds a GET request from the path and parameters and runs it through the given executor, which
 * decides how the response is parsed into the untyped Result.
 */
package cyc.data.api

import cyc.core.network.ApiClient
import cyc.core.network.internal.RequestExecutor
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpMethod

internal suspend fun executeReportDanmakuRequest(
    handler: RequestExecutor<*>,
    apiClient: ApiClient,
    path: String,
    authRequired: Boolean,
    params: Map<String, Any>
): Result<Any?> {
    val request = HttpRequestBuilder().apply {
        method = HttpMethod.Get
        apiClient.setUrl(this, path)
        apiClient.configureRequest(this, authRequired, params)
    }
    return handler.execute(apiClient.httpClient, request)
}
