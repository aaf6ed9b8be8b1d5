package cyc.data.api

import cyc.core.network.ApiClient
import cyc.core.network.NetworkError
import cyc.core.network.internal.executeWithRetry
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import kotlinx.serialization.json.JsonElement

// Sends a POST request and picks the response handler from the expected response type
internal suspend inline fun <reified T : Any> ApiClient.post(
    path: String,
    body: Any? = null,
    requiresAuth: Boolean = false,
    params: Map<String, String> = emptyMap()
): Result<T> {
    val handler = responseHandlerFor<T>()
    return executeWithRetry(0) {
        val request = HttpRequestBuilder()
        request.method = HttpMethod.Post
        setUrl(request, path)
        configureRequest(request, requiresAuth, params)
        if (body != null) {
            request.contentType(ContentType.Application.Json)
            // JSON elements are sent with their own type info, anything else as Any
            if (body is JsonElement) {
                request.setBody(body)
            } else {
                request.setBody(body)
            }
        }
        handler.execute(httpClient, request)
    }
}

// Sends a GET request and picks the response handler from the expected response type; a call
// that needs a login fails at once when the session is invalid.
internal suspend inline fun <reified T : Any> ApiClient.get(
    path: String,
    params: Map<String, Any?> = emptyMap(),
    requiresAuth: Boolean = false,
): Result<T> {
    if (requiresAuth && authProvider.fetch().invalid) {
        return Result.failure(NetworkError.AuthenticationError("请先登录"))
    }
    val handler = responseHandlerFor<T>()
    return executeWithRetry(0) {
        val request = HttpRequestBuilder()
        request.method = HttpMethod.Get
        setUrl(request, path)
        configureRequest(request, requiresAuth, params)
        handler.execute(httpClient, request)
    }
}
