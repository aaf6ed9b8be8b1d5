/*
 * Sends a request for an email tied to a feature to user/send_email on the IO dispatcher and wraps
 * the outcome in a Result. When auth is required, the stored session is checked first, so an
 * invalid one fails without any network call. Otherwise responseHandlerFor picks the executor from
 * the expected type. Each attempt inside executeWithRetry builds a POST from the shared api
 * client. The decoded envelope's code is checked before its data is converted.
 */
package cyc.data.api

import cyc.core.network.DataResponse
import cyc.core.network.MessageResponse
import cyc.core.network.NetworkError
import cyc.core.network.PagedResponse
import cyc.core.network.getApiClient
import cyc.core.network.internal.DirectResponseHandler
import cyc.core.network.internal.MessageResponseHandler
import cyc.core.network.internal.RawResponseHandler
import cyc.core.network.internal.RequestExecutor
import cyc.core.network.internal.UnwrapDataResponseHandler
import cyc.core.network.internal.executeWithRetry
import app.data.api.dto.EmailSendResultDto
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import io.ktor.util.reflect.typeInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun sendEmailRequest(
    email: String,
    feature: String,
    requiresAuth: Boolean
) = withContext(Dispatchers.IO) {
    val client = getApiClient()
    val params = mapOf(
        "email" to email,
        "feature" to feature
    )
    val path = "user/send_email"
    // The && short-circuits, so the session is fetched only for calls that need auth.
    if (requiresAuth && client.authProvider.fetch().invalid) {
        return@withContext Result.failure(NetworkError.AuthenticationError("请先登录"))
    }

    // DataResponse<EmailSendResultDto> has the class DataResponse::class, so this resolves to a
    // DirectResponseHandler that decodes the whole envelope.
    val handler = responseHandlerFor<DataResponse<EmailSendResultDto>>()
    val result = executeWithRetry(0) {
        // The builder is created inside the block, so every execution starts from a new request.
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Post
        client.setUrl(builder, path)
        client.configureRequest(builder, requiresAuth, params)
        handler.execute(client.httpClient, builder)
    }
    result.mapCatching { response ->
        // A non-zero code outside the 2xx range is reported as an API error
        if (response.code != 0 && response.code !in 200..299) {
            // Result.mapCatching catches this error and returns it to the caller as a
            // failure.
            throw NetworkError.ApiError(response.code, response.msg)
        }
        response.data.toDomain()
    }
}

/**
 * Picks the response handler that matches the expected response type.
 */
@Suppress("UNCHECKED_CAST")
internal inline fun <reified T : Any> responseHandlerFor(): RequestExecutor<T> = when (T::class) {
    HttpResponse::class -> RawResponseHandler() as RequestExecutor<T>
    MessageResponse::class -> MessageResponseHandler() as RequestExecutor<T>
    DataResponse::class, PagedResponse::class -> DirectResponseHandler<T>(typeInfo<T>())
    else -> UnwrapDataResponseHandler<T>(typeInfo<DataResponse<T>>())
}
