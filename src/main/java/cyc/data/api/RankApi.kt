/*
 * Builds ranked video sections from two GET endpoints. getRankList reads the rank list, then calls
 * getRankVideoList once per rank in parallel and pairs each rank name with its converted videos.
 * Both public calls switch to Dispatchers.IO and return a Result. requestGet picks a response
 * handler from the reified result type before sending.
 */
package cyc.data.api

import cyc.core.network.ApiClient
import cyc.core.network.DataResponse
import cyc.core.network.MessageResponse
import cyc.core.network.PagedResponse
import cyc.core.network.getApiClient
import cyc.core.network.internal.DirectResponseHandler
import cyc.core.network.internal.MessageResponseHandler
import cyc.core.network.internal.RawResponseHandler
import cyc.core.network.internal.RequestExecutor
import cyc.core.network.internal.UnwrapDataResponseHandler
import cyc.core.network.internal.executeWithRetry
import app.data.api.dto.RankItemDto
import app.data.api.dto.VideoInfoDto
import app.data.domain.RankData
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import io.ktor.util.reflect.typeInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

object RankApi {
    
    suspend fun getRankList() = withContext(Dispatchers.IO) {
        // If the list request fails, the whole call returns a failed Result. A rank whose video
        // request fails is dropped by filterNotNull, so with two ranks and one failure the result
        // holds one RankData. Output keeps the rank list's order.
        requestGet<List<RankItemDto>>(getApiClient(), "rank/list", emptyMap()).map { rankList ->
            rankList.map { rank ->
                // 并发获取
                async { getRankVideoList(rank.id).getOrNull()?.let { list -> RankData(rank.name, list) } }
            }.awaitAll().filterNotNull()
        }
    }
    
    suspend fun getRankVideoList(id: Int) = withContext(Dispatchers.IO) {
        requestGet<List<VideoInfoDto>>(getApiClient(), "rank/video_list", mapOf("id" to id))
            .map { result -> result.map { it.toVideoDetail() } }
    }

    // Sends an unauthenticated GET request without retries and parses the body with the handler matching T.
    private suspend inline fun <reified T : Any> requestGet(
        client: ApiClient,
        path: String,
        params: Map<String, Any?>
    ): Result<T> {
        // List types reach the else branch, so the body is parsed as a DataResponse wrapping the
        // list and then unwrapped.
        val handler: RequestExecutor<T> = when (T::class) {
            HttpResponse::class -> RawResponseHandler() as RequestExecutor<T>
            MessageResponse::class -> MessageResponseHandler() as RequestExecutor<T>
            // Envelope types are parsed whole, without unwrapping.
            DataResponse::class, PagedResponse::class -> DirectResponseHandler<T>(typeInfo<T>())
            else -> UnwrapDataResponseHandler<T>(typeInfo<DataResponse<T>>())
        }
        return executeWithRetry(0) {
            val builder = HttpRequestBuilder()
            builder.method = HttpMethod.Get
            client.setUrl(builder, path)
            client.configureRequest(builder, false, params)
            handler.execute(client.httpClient, builder)
        }
    }
    
}
