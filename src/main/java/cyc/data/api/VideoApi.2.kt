package cyc.data.api

import cyc.core.network.DataResponse
import cyc.core.network.MessageResponse
import cyc.core.network.NetworkError
import cyc.core.network.PagedResponse
import cyc.core.network.internal.DirectResponseHandler
import cyc.core.network.internal.MessageResponseHandler
import cyc.core.network.internal.RawResponseHandler
import cyc.core.network.internal.RequestExecutor
import cyc.core.network.internal.UnwrapDataResponseHandler
import cyc.core.network.internal.executeWithRetry
import app.data.api.dto.VideoDetailDto
import app.data.domain.VideoId
import io.ktor.client.statement.HttpResponse
import io.ktor.util.reflect.typeInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.jsonPrimitive

object VideoApi {

    /**
     * Returns the detail mapped to the domain model, trying the authenticated endpoint first and
     * the anonymous one on an authentication failure.
     */
    suspend fun getVideoDetail(videoId: VideoId) = withContext(Dispatchers.IO) {
        val client = cyc.core.network.getApiClient()
        val videoIdValue = videoId.toString()
        val authPath = "v2/video/info/$videoIdValue"
        // An invalid credential skips the network call and fails with AuthenticationError, so the
        // anonymous fallback below still runs.
        val result = if (client.fetcher().fetch().isInvalid()) {
            Result.failure<VideoDetailDto>(NetworkError.AuthenticationError("请先登录"))
        } else {
            val handler = videoDetailHandler()
            // A single attempt, so an authentication failure reaches the fallback without a delay.
            executeWithRetry(
                retries = 0
            ) { requestWith(handler, client, authPath, true, emptyMap()) }
        }
        // Fall back to the anonymous endpoint when authentication fails.
        result.recoverCatching { error ->
            if (error !is NetworkError.AuthenticationError) {
                // Only authentication failures fall back; every other error is passed on
                // unchanged.
                throw error
            }
            val client = cyc.core.network.getApiClient()
            val anonPath = "video/info/$videoIdValue"
            val handler = videoDetailHandler()
            // getOrThrow makes a failed anonymous request the final failure of recoverCatching.
            executeWithRetry(
                retries = 0
            ) { requestWith(handler, client, anonPath, false, emptyMap()) }.getOrThrow()
        }.map { info -> info.toDomain() }
    }

    suspend fun resolvePlayUrl(ticketUrl: String): Result<String> = withContext(Dispatchers.IO) {
        val client = cyc.core.network.getApiClient()
        val result = executeWithRetry(
            retries = 1
        ) {
            requestWith(
                handler = MessageResponseHandler(),
                client = client,
                path = ticketUrl,
                requiresAuth = false,
                params = emptyMap()
            )
        }
        // A missing extra or "url" entry becomes a failure, not an exception.
        result.mapCatching { response: MessageResponse ->
            response.extra?.get("url")?.jsonPrimitive?.content
                ?: error("无法解析视频链接")
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun videoDetailHandler(): RequestExecutor<VideoDetailDto> {
        // Chooses the handler by the DTO's class; the casts are unchecked, hence the suppression.
        return when (VideoDetailDto::class) {
            HttpResponse::class -> RawResponseHandler() as RequestExecutor<VideoDetailDto>
            MessageResponse::class -> MessageResponseHandler() as RequestExecutor<VideoDetailDto>
            DataResponse::class, PagedResponse::class ->
                DirectResponseHandler(typeInfo<VideoDetailDto>())
            else -> UnwrapDataResponseHandler(
                typeInfo<DataResponse<VideoDetailDto>>()
            )
        }
    }
}
