/*
 * Builds raw GET and POST requests for an ApiClient and runs them through executeWithRetry,
 * returning the HttpResponse wrapped in a Result. Each attempt builds a fresh request and lets the
 * client set its URL and per-request configuration. The request then goes to one
 * RawResponseHandler that all attempts share. Only GET checks the auth session first.
 */
package cyc.core.network

import cyc.core.network.internal.RawResponseHandler
import cyc.core.network.internal.executeWithRetry
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.content.OutgoingContent
import io.ktor.http.contentType
import io.ktor.util.reflect.typeInfo
import io.ktor.utils.io.InternalAPI
import kotlinx.serialization.json.JsonElement

suspend fun getRaw(
    client: ApiClient,
    path: String,
    params: Map<String, Any?>,
    requiresAuth: Boolean,
    maxRetries: Int,
): Result<HttpResponse> {
    // The session is checked once, before any attempt, so an invalid session fails straight away
    // with AuthenticationError and no request is sent.
    if (requiresAuth) {
        val session = client.authProvider.fetch()
        if (session.invalid) {
            return Result.failure(NetworkError.AuthenticationError("请先登录"))
        }
    }
    val handler = RawResponseHandler()
    return executeWithRetry(maxRetries) {
        // A new builder is made on every attempt, so a retry starts from a clean request.
        val request = HttpRequestBuilder()
        request.method = HttpMethod.Get
        client.setUrl(request, path)
        client.configureRequest(request, requiresAuth, params)
        handler.execute(client.httpClient, request)
    }
}

@OptIn(InternalAPI::class)
suspend fun postRaw(
    client: ApiClient,
    path: String,
    body: Any?,
    params: Map<String, Any?>,
    requiresAuth: Boolean,
    maxRetries: Int,
): Result<HttpResponse> {
    val handler = RawResponseHandler()
    return executeWithRetry(maxRetries) {
        val request = HttpRequestBuilder()
        request.method = HttpMethod.Post
        client.setUrl(request, path)
        client.configureRequest(request, requiresAuth, params)
        // A null body sends no content and no JSON content type.
        if (body != null) {
            request.contentType(ContentType.Application.Json)
            // OutgoingContent is sent as-is with a null bodyType. Any other body gets a typeInfo
            // so the client can encode it. For example, a plain JsonElement gets
            // typeInfo<JsonElement>().
            when (body) {
                is JsonElement -> {
                    if (body is OutgoingContent) {
                        request.body = body
                        request.bodyType = null
                    } else {
                        request.body = body
                        request.bodyType = typeInfo<JsonElement>()
                    }
                }
                is OutgoingContent -> {
                    request.body = body
                    request.bodyType = null
                }
                else -> {
                    request.body = body
                    request.bodyType = typeInfo<Any>()
                }
            }
        }
        handler.execute(client.httpClient, request)
    }
}
