/*
 * Fetches one page of the signed-in user's history as a PagedResponse<HistoryItemDto>, running on
 * the IO dispatcher. getHistoryListRequest checks the session first, then picks a response handler
 * and passes it, with the request values, to getHistoryListExecute inside executeWithRetry. The
 * private helper builds a GET for "user/history_list" and lets the ApiClient set the URL and apply
 * auth and params. It then hands the request to the handler, whose Result is returned unchanged.
 */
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
import app.data.api.dto.HistoryItemDto

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import io.ktor.util.reflect.typeInfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import kotlin.coroutines.cancellation.CancellationException
import kotlin.reflect.KClass

@Throws(NetworkError::class, CancellationException::class)
suspend fun getHistoryListRequest(page: Int, size: Int): Result<PagedResponse<HistoryItemDto>> = withContext(Dispatchers.IO) {
    val client = getApiClient()
    // The page number is stored under both "page" and "pg", and size under "limit"; page 2 with
    // size 20 gives the entries page=2, pg=2, limit=20.
    val params = buildMap<String, Any> {
        put("page", page)
        put("pg", page)
        put("limit", size)
    }
    // A request that needs a login fails at once when the session is no longer valid
    if (client.authProvider.fetch().invalid) {
        // This failed Result is returned without building a request, so no network call is made
        // for an invalid session.
        Result.failure(NetworkError.AuthenticationError("请先登录"))
    } else {
        // The handler depends on the shape of the expected response
        val responseClass: KClass<*> = PagedResponse::class
        @Suppress("UNCHECKED_CAST")
        val handler = when (responseClass) {
            HttpResponse::class -> RawResponseHandler()
            MessageResponse::class -> MessageResponseHandler()
            // Because responseClass is PagedResponse::class, this branch is the one taken, and the
            // body is decoded straight into PagedResponse<HistoryItemDto> with its full generic
            // type info.
            DataResponse::class, PagedResponse::class ->
                DirectResponseHandler<PagedResponse<HistoryItemDto>>(typeInfo<PagedResponse<HistoryItemDto>>())
            else -> UnwrapDataResponseHandler<PagedResponse<HistoryItemDto>>(typeInfo<DataResponse<PagedResponse<HistoryItemDto>>>())
        } as RequestExecutor<PagedResponse<HistoryItemDto>>
        executeWithRetry(maxRetries = 0) {
            getHistoryListExecute<PagedResponse<HistoryItemDto>>(
                client = client,
                handler = handler,
                path = "user/history_list",
                params = params,
                requiresAuth = true)
        }
    }
}

/**
 * A new HttpRequestBuilder is created on every call, so each run of the executeWithRetry block
 * sends its own request.
 */
private suspend fun <T> getHistoryListExecute(
    handler: RequestExecutor<T>, client: ApiClient, path: String, requiresAuth: Boolean, params: Map<String, Any>): Result<T> {
    val builder = HttpRequestBuilder()
    builder.method = HttpMethod.Get
    client.setUrl(builder, path)
    client.configureRequest(builder, requiresAuth, params)
    return handler.execute(client.httpClient, builder)
}
