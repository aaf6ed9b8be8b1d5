/*
 * Signs the user in by POSTing type, openid and code to "user/login" and returns the decoded
 * DataResponse<UserLoginDto> as a Result, running on the IO dispatcher. Unlike the other request
 * functions, it does not check the session first and passes requiresAuth = false. The handler is
 * chosen from responseClass, and loginExecute builds the request inside executeWithRetry, adding a
 * JSON body only when one is given. The Result is returned as is, with no check of the response
 * code.
 */
package cyc.data.api

import cyc.core.network.ApiClient
import cyc.core.network.DataResponse
import cyc.core.network.MessageResponse
import cyc.core.network.NetworkError
import cyc.core.network.PagedResponse
import cyc.core.network.getApiClient
import app.data.api.dto.UserLoginDto
import cyc.core.network.internal.DirectResponseHandler
import cyc.core.network.internal.MessageResponseHandler
import cyc.core.network.internal.RawResponseHandler
import cyc.core.network.internal.RequestExecutor
import cyc.core.network.internal.UnwrapDataResponseHandler
import cyc.core.network.internal.executeWithRetry

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.util.reflect.typeInfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonElement

import kotlin.coroutines.cancellation.CancellationException
import kotlin.reflect.KClass

@Throws(NetworkError::class, CancellationException::class)
suspend fun login(type: String, openid: String, code: String): Result<DataResponse<UserLoginDto>> = withContext(Dispatchers.IO) {
    val client = getApiClient()
    // All three values reach configureRequest as params; none of them is put in a request body,
    // since body is null below.
    val params = buildMap<String, Any> {
        put("type", type)
        put("openid", openid)
        put("code", code)
    }
    // The handler depends on the shape of the expected response
    val responseClass: KClass<*> = DataResponse::class
    @Suppress("UNCHECKED_CAST")
    val handler = when (responseClass) {
        HttpResponse::class -> RawResponseHandler()
        MessageResponse::class -> MessageResponseHandler()
        // DataResponse::class selects this branch, so the body is decoded directly into
        // DataResponse<UserLoginDto> with its generic type kept.
        DataResponse::class, PagedResponse::class ->
            DirectResponseHandler<DataResponse<UserLoginDto>>(typeInfo<DataResponse<UserLoginDto>>())
        else -> UnwrapDataResponseHandler<DataResponse<UserLoginDto>>(typeInfo<DataResponse<DataResponse<UserLoginDto>>>())
    } as RequestExecutor<DataResponse<UserLoginDto>>
    executeWithRetry(maxRetries = 0) {
        loginExecute<DataResponse<UserLoginDto>>(
            client = client,
            handler = handler,
            path = "user/login",
            params = params,
            requiresAuth = false,
            body = null)
    }
}

private suspend fun <T> loginExecute(
    handler: RequestExecutor<T>, client: ApiClient, path: String, requiresAuth: Boolean, params: Map<String, Any>, body: Any?): Result<T> {
    val builder = HttpRequestBuilder()
    builder.method = HttpMethod.Post
    client.setUrl(builder, path)
    client.configureRequest(builder, requiresAuth, params)
    // The JSON content type is set only together with a body; with a null body the request carries
    // only what setUrl and configureRequest add.
    if (body != null) {
        builder.contentType(ContentType.Application.Json)
        // JSON trees keep their own type info, anything else is sent as Any
        if (body is JsonElement) {
            builder.setBody(body)
        } else {
            builder.setBody(body)
        }
    }
    return handler.execute(client.httpClient, builder)
}
