package cyc.data.api

import cyc.core.foundation.extensions.md5
import cyc.core.network.ApiClient
import cyc.core.network.DataResponse
import cyc.core.network.MessageResponse
import cyc.core.network.NetworkError
import cyc.core.network.WrappedResponse
import cyc.core.network.getApiClient
import cyc.core.network.internal.DirectResponseHandler
import cyc.core.network.internal.MessageResponseHandler
import cyc.core.network.internal.RawResponseHandler
import cyc.core.network.internal.ResponseHandler
import cyc.core.network.internal.UnwrapDataResponseHandler
import cyc.core.network.internal.executeWithRetry
import app.data.api.dto.ShapeDefaults
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters
import io.ktor.http.contentType
import io.ktor.util.reflect.typeInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// User API
object UserApi {

    /**
     * 登录
     */
    suspend fun login(
        account: String,
        password: String
    ): Result<String> = withContext(Dispatchers.IO) {
        val params = Parameters.build {
            append("account", account)
            append("password", password.md5())
        }
        getApiClient().post<DataResponse<ShapeDefaults>>("user/login", FormDataContent(params))
            .map { response ->
                // A code of 0 or any 2xx code counts as success
                if (response.code != 0 && response.code !in 200..299) {
                    throw NetworkError.ApiError(response.code, response.message)
                }
                response.data.token
            }
    }

    /**
     * 注册
     */
    suspend fun register(
        account: String,
        password: String
    ): Result<String?> = withContext(Dispatchers.IO) {
        val params = Parameters.build {
            append("account", account)
            append("password", password)
        }
        getApiClient().post<MessageResponse>("user/register", FormDataContent(params))
            .map { it.message }
    }

    // Sends a POST request and picks the response handler from the expected response type
    private suspend inline fun <reified T> ApiClient.post(
        path: String,
        body: Any? = null,
        requiresAuth: Boolean = false,
        params: Map<String, String> = emptyMap()
    ): Result<T> {
        val handler: ResponseHandler<T> = when (T::class) {
            HttpResponse::class -> RawResponseHandler()
            MessageResponse::class -> MessageResponseHandler()
            DataResponse::class, WrappedResponse::class -> DirectResponseHandler(typeInfo<T>())
            else -> UnwrapDataResponseHandler(typeInfo<DataResponse<T>>())
        }
        return executeWithRetry(0) {
            val request = HttpRequestBuilder()
            request.method = HttpMethod.Post
            applyUrl(request, path)
            applyAuth(request, requiresAuth, params)
            if (body != null) {
                request.contentType(ContentType.Application.Json)
                // JSON elements are sent with their own type info, anything else as Any
                if (body is l8.i) {
                    request.setBody(body)
                } else {
                    request.setBody(body)
                }
            }
            handler.handle(httpClient, request)
        }
    }

}
