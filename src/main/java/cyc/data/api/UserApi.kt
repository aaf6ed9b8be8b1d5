/*
 * A singleton that wraps user-account HTTP calls, where every public method switches to the IO
 * dispatcher and returns its outcome through a Kotlin Result. login and register post form-encoded
 * parameters through the shared client's generic post. Most other methods only forward their
 * arguments to same-named request helpers. bindEmail and buy build their requests by hand: they
 * check the client's auth provider first, pick a response handler from a fixed response type, then
 * run a GET through executeWithRetry. login and buy accept a response code of 0 or 2xx and turn
 * any other code into NetworkError.ApiError.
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
import app.data.api.dto.PayTradeDto
import app.data.domain.PayTrade
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import io.ktor.util.reflect.typeInfo
import kotlin.reflect.KClass
import cyc.core.foundation.extensions.md5
import cyc.core.network.ApiClient
import app.data.api.dto.UserLoginDto
import app.data.domain.UserLogin
import app.data.domain.VideoId
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.Parameters
import io.ktor.http.contentType
import kotlinx.serialization.json.JsonElement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 用户账户API。
 * 登录、注册、资料、邮箱、密码、历史、追番与购买。
 */
object UserApi {
    /**
     * 登录
     */
    suspend fun login(
        account: String,
        password: String
    ): Result<UserLogin> = withContext(Dispatchers.IO) {
        val params = Parameters.build {
            append("account", account)
            // The password goes out as its md5 digest, while register passes its password
            // unchanged.
            append("password", password.md5())
        }
        getApiClient().post<DataResponse<UserLoginDto>>("user/login", FormDataContent(params))
            .mapCatching { response ->
                // A code of 0 or any 2xx code counts as success
                if (response.code != 0 && response.code !in 200..299) {
                    // Throwing inside mapCatching turns the error into a failed Result, so for
                    // example code 401 yields a failure carrying ApiError(401, msg), while 0 or
                    // 204 reach the conversion below.
                    throw NetworkError.ApiError(response.code, response.msg)
                }
                // data is only read after the code check passes, and is mapped from the DTO to the
                // domain UserLogin.
                response.data.toDomain()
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
            .map { it.msg }
    }

    suspend fun getUserInfo() = withContext(Dispatchers.IO) {
        getUserInfoRequest()
    }

    suspend fun getAvatarList() = withContext(Dispatchers.IO) {
        getAvatarListRequest()
    }

    suspend fun updateUserInfo(nickname: String, avatarUrl: String) = withContext(Dispatchers.IO) {
        // The helper receives avatarUrl first and nickname second, the reverse of this method's
        // parameter order.
        updateUserInfoRequest(avatarUrl, nickname)
    }

    suspend fun sendEmail(email: String, type: String, takeOver: Boolean = true) =
        withContext(Dispatchers.IO) {
            sendEmailRequest(email, type, takeOver)
        }

    suspend fun findPassword(email: String, code: String, sessionToken: String, newPassword: String) =
        withContext(Dispatchers.IO) {
            findPasswordRequest(email, code, sessionToken, newPassword)
        }

    suspend fun changePassword(oldPassword: String, newPassword: String) =
        withContext(Dispatchers.IO) {
            changePasswordRequest(oldPassword, newPassword)
        }

    suspend fun getHistoryList(page: Int, pageSize: Int) = withContext(Dispatchers.IO) {
        getHistoryListRequest(page, pageSize)
    }

    suspend fun deleteHistoryBatch(ids: Set<VideoId>, deleteAll: Boolean) =
        withContext(Dispatchers.IO) {
            // The flag comes before the id set here, the reverse of this method's parameters.
            deleteHistoryBatchRequest(deleteAll, ids)
        }

    /**
     * With no arguments the call asks for type 0, subType -1, page 1 and 20 items per page.
     */
    suspend fun getCollectionList(
        type: Int = 0,
        subType: Int = -1,
        page: Int = 1,
        pageSize: Int = 20,
    ) = withContext(Dispatchers.IO) {
        getCollectionListRequest(page, pageSize, type, subType)
    }

    suspend fun buyCheck(payId: String) = withContext(Dispatchers.IO) {
        buyCheckRequest(payId)
    }


    /** 绑定邮箱 */
    suspend fun bindEmail(email: String, code: String, session: String): Result<String> = withContext(Dispatchers.IO) {
        val client = getApiClient()
        val params = mapOf(
            "email" to email,
            "code" to code,
            "session" to session,
        )
        // Auth is checked before any request is built, so a missing login fails fast with
        // AuthenticationError and sends nothing over the network.
        val auth = client.authProvider.fetch()
        if (auth.invalid) {
            return@withContext Result.failure(NetworkError.AuthenticationError("请先登录"))
        }
        // Pick the response handler by the expected response type
        val responseType: KClass<*> = MessageResponse::class
        // The branches yield differently typed handlers, so the result is cast to the executor
        // type this method consumes.
        @Suppress("UNCHECKED_CAST")
        val handler = when {
            responseType == HttpResponse::class -> RawResponseHandler()
            responseType == MessageResponse::class -> MessageResponseHandler()
            responseType == DataResponse::class || responseType == PagedResponse::class ->
                DirectResponseHandler<MessageResponse>(typeInfo<MessageResponse>())
            else -> UnwrapDataResponseHandler<MessageResponse>(typeInfo<DataResponse<MessageResponse>>())
        } as RequestExecutor<MessageResponse>
        val response = executeWithRetry(0) {
            // The builder is created inside the block, so each run of the block starts from an
            // empty request.
            val builder = HttpRequestBuilder()
            builder.method = HttpMethod.Get
            // The URL must be set before configureRequest adds the params and the true flag to the
            // same builder.
            client.setUrl(builder, "user/bind_email")
            client.configureRequest(builder, true, params)
            handler.execute(client.httpClient, builder)
        }
        // On success only the message text is returned, and failures from the handler pass through
        // unchanged.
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
        if (auth.invalid) {
            return@withContext Result.failure(NetworkError.AuthenticationError("请先登录"))
        }
        // Pick the response handler by the expected response type
        val responseType: KClass<*> = DataResponse::class
        @Suppress("UNCHECKED_CAST")
        val handler = when {
            responseType == HttpResponse::class -> RawResponseHandler()
            responseType == MessageResponse::class -> MessageResponseHandler()
            responseType == DataResponse::class || responseType == PagedResponse::class ->
                DirectResponseHandler<DataResponse<PayTradeDto>>(typeInfo<DataResponse<PayTradeDto>>())
            else -> UnwrapDataResponseHandler<DataResponse<PayTradeDto>>(
                typeInfo<DataResponse<DataResponse<PayTradeDto>>>()
            )
        } as RequestExecutor<DataResponse<PayTradeDto>>
        // As in bindEmail, the request is a GET built from scratch, with the type and id passed
        // through configureRequest.
        val response = executeWithRetry(0) {
            val builder = HttpRequestBuilder()
            builder.method = HttpMethod.Get
            client.setUrl(builder, "user/buy")
            client.configureRequest(builder, true, params)
            handler.execute(client.httpClient, builder)
        }
        response.map {
            // A non-zero code outside 2xx is an API error
            if (it.code != 0 && it.code !in 200..299) {
                // For example, code 403 becomes ApiError(403, msg), while 0 or 201 lets the
                // PayTradeDto be converted to a PayTrade.
                throw NetworkError.ApiError(it.code, it.msg)
            }
            it.data.toDomain()
        }
    }
}
