package cyc.data.api

import cyc.core.network.ApiClient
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
import app.data.api.dto.UserInfoDto

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import io.ktor.util.reflect.typeInfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import kotlin.coroutines.cancellation.CancellationException
import kotlin.reflect.KClass

@Throws(NetworkError::class, CancellationException::class)
suspend fun getUserInfoRequest() = withContext(Dispatchers.IO) {
    val client = getApiClient()
    // The map is empty because this endpoint sends no values; only the login applied through
    // requiresAuth goes with it.
    val params: Map<String, Any> = emptyMap()
    // A request that needs a login fails at once when the session is no longer valid
    val result = if (client.authProvider.fetch().invalid) {
        // The type argument is spelled out so both branches of the if agree on
        // Result<DataResponse<UserInfoDto>>, and mapCatching passes this failure through without
        // running its block.
        Result.failure<DataResponse<UserInfoDto>>(NetworkError.AuthenticationError("请先登录"))
    } else {
        // The handler depends on the shape of the expected response
        val responseClass: KClass<*> = DataResponse::class
        @Suppress("UNCHECKED_CAST")
        val handler = when (responseClass) {
            HttpResponse::class -> RawResponseHandler()
            MessageResponse::class -> MessageResponseHandler()
            // With responseClass fixed to DataResponse::class, this branch is taken, and the whole
            // envelope is decoded so its code and msg can be checked below.
            DataResponse::class, PagedResponse::class ->
                DirectResponseHandler<DataResponse<UserInfoDto>>(typeInfo<DataResponse<UserInfoDto>>())
            else -> UnwrapDataResponseHandler<DataResponse<UserInfoDto>>(typeInfo<DataResponse<DataResponse<UserInfoDto>>>())
        } as RequestExecutor<DataResponse<UserInfoDto>>
        executeWithRetry(maxRetries = 0) {
            getUserInfoExecute<DataResponse<UserInfoDto>>(
                client = client,
                handler = handler,
                path = "user/info",
                params = params,
                requiresAuth = true)
        }
    }
    // Any code other than 0 or 2xx is reported as an API error
    result.mapCatching { response ->
        if (response.code != 0 && response.code !in 200..299) {
            // For example, code 0 or 204 passes, while 401 or 500 gives a failed Result holding
            // this ApiError.
            throw NetworkError.ApiError(response.code, response.msg)
        }
        response.data.toDomain()
    }
}

private suspend fun <T> getUserInfoExecute(
    handler: RequestExecutor<T>, client: ApiClient, path: String, requiresAuth: Boolean, params: Map<String, Any>): Result<T> {
    val builder = HttpRequestBuilder()
    builder.method = HttpMethod.Get
    client.setUrl(builder, path)
    client.configureRequest(builder, requiresAuth, params)
    return handler.execute(client.httpClient, builder)
}
