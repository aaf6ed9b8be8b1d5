package cyc.data.api

import cyc.core.network.DataResponse
import cyc.core.network.MessageResponse
import cyc.core.network.NetworkError
import cyc.core.network.PagedResponse
import cyc.core.network.getApiClient
import cyc.core.network.internal.DirectResponseHandler
import cyc.core.network.internal.MessageResponseHandler
import cyc.core.network.internal.RawResponseHandler
import cyc.core.network.internal.ResponseHandler
import cyc.core.network.internal.UnwrapDataResponseHandler
import cyc.core.network.internal.executeWithRetry
import app.data.api.dto.PayTradeDto
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import io.ktor.util.reflect.typeInfo
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 用户账户API。
 * 提供邮箱绑定和购买功能。
 */
class UserApi {

    /** 绑定邮箱 */
    suspend fun bindEmail(email: String, code: String, session: String): Result<String> = withContext(Dispatchers.IO) {
        val client = getApiClient()
        val params = mapOf(
            "email" to email,
            "code" to code,
            "session" to session,
        )
        // An invalid session fails at once as AuthenticationError, with no request sent.
        val auth = client.authProvider.fetch()
        if (auth.isInvalid) {
            return@withContext Result.failure(NetworkError.AuthenticationError("请先登录"))
        }
        // Pick the response handler by the expected response type
        val responseType: KClass<*> = MessageResponse::class
        // responseType is fixed just above, so only the MessageResponse branch runs here, and the
        // unchecked cast matches that handler.
        @Suppress("UNCHECKED_CAST")
        val handler = when {
            responseType == HttpResponse::class -> RawResponseHandler()
            responseType == MessageResponse::class -> MessageResponseHandler()
            responseType == DataResponse::class || responseType == PagedResponse::class ->
                DirectResponseHandler<MessageResponse>(typeInfo<MessageResponse>())
            else -> UnwrapDataResponseHandler<MessageResponse>(typeInfo<DataResponse<MessageResponse>>())
        } as ResponseHandler<MessageResponse>
        val response = executeWithRetry(0) {
            // The builder is made inside the retried block, so every attempt starts from a fresh
            // request.
            val builder = HttpRequestBuilder()
            builder.method = HttpMethod.Get
            client.configureUrl(builder, "user/bind_email")
            client.configureRequest(builder, true, params)
            handler.handle(client.httpClient, builder)
        }
        // Only a success is mapped to its msg; a failure passes through unchanged.
        response.map { it.msg }
    }

    /** 购买 */
    suspend fun buy(type: String, id: String): Result<PayTrade> = withContext(Dispatchers.IO) {
        val client = getApiClient()
        val params = mapOf(
            "type" to type,
            "id" to id,
        )
        val auth = client.authProvider.fetch()
        if (auth.isInvalid) {
            return@withContext Result.failure(NetworkError.AuthenticationError("请先登录"))
        }
        // Pick the response handler by the expected response type
        val responseType: KClass<*> = DataResponse::class
        // Only the DataResponse branch runs, so the handler decodes the whole envelope and code,
        // message and data are all read below.
        @Suppress("UNCHECKED_CAST")
        val handler = when {
            responseType == HttpResponse::class -> RawResponseHandler()
            responseType == MessageResponse::class -> MessageResponseHandler()
            responseType == DataResponse::class || responseType == PagedResponse::class ->
                DirectResponseHandler<DataResponse<PayTradeDto>>(typeInfo<DataResponse<PayTradeDto>>())
            else -> UnwrapDataResponseHandler<DataResponse<PayTradeDto>>(
                typeInfo<DataResponse<DataResponse<PayTradeDto>>>()
            )
        } as ResponseHandler<DataResponse<PayTradeDto>>
        val response = executeWithRetry(0) {
            val builder = HttpRequestBuilder()
            builder.method = HttpMethod.Get
            client.configureUrl(builder, "user/buy")
            client.configureRequest(builder, true, params)
            handler.handle(client.httpClient, builder)
        }
        response.map {
            // A non-zero code outside 2xx is an API error
            if (it.code != 0 && it.code !in 200..299) {
                // Result.map does not catch, so this error is thrown out of buy instead of coming
                // back as a failed Result.
                throw NetworkError.ApiError(it.code, it.message)
            }
            it.data.toDomain()
        }
    }
}
