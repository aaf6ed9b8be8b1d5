/*
 * Builds a POST request with the same URL and auth helpers, attaches an optional JSON body, and
 * leaves sending and result handling to the executor.
 */
package cyc.core.network

import cyc.core.network.internal.RequestExecutor
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.client.request.setBody
import kotlinx.serialization.json.JsonElement

/**
 * Unlike get, this has no defaults, so every argument must be passed.
 */
suspend fun <T> ApiClient.post(
    handler: RequestExecutor<T>,
    path: String,
    requiresAuth: Boolean,
    params: Map<String, Any?>,
    body: Any?,
): Result<T> {

    val requestBuilder =
        HttpRequestBuilder().apply {
            this.method = HttpMethod.Post
            setUrl(this, path)
            configureRequest(this, requiresAuth, params)
            // A null body sends no payload and no JSON content type; any other body is marked
            // application/json and handed to setBody.
            body?.let {
                contentType(ContentType.Application.Json)
                when (it) {
                    is JsonElement -> setBody(it)
                    else -> setBody(it)
                }
            }
        }

    return handler.execute(httpClient, requestBuilder)

}
