/*
 * Wraps the video endpoints of the shared API client in one object. The request methods switch to
 * the IO dispatcher and return a Result. Each response passes through a handler that decodes or
 * unwraps the JSON envelope, and its DTOs are then mapped into domain types. Video detail first
 * tries an authenticated endpoint and falls back to an anonymous one on authentication failure.
 * The history and collection calls only forward to top-level functions in the same package.
 */
package cyc.data.api

import cyc.core.network.DataResponse
import cyc.core.network.getApiClient
import cyc.core.network.internal.UnwrapDataResponseHandler
import app.data.api.dto.EpisodeDto
import app.data.api.dto.VideoInfoDto
import app.data.domain.Episode
import app.data.domain.PlaySource
import app.data.domain.VideoDetail
import app.data.domain.VideoId
import io.ktor.util.reflect.typeInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import cyc.core.network.MessageResponse
import cyc.core.network.NetworkError
import cyc.core.network.PagedResponse
import cyc.core.network.internal.DirectResponseHandler
import cyc.core.network.internal.MessageResponseHandler
import cyc.core.network.internal.RawResponseHandler
import cyc.core.network.internal.RequestExecutor
import cyc.core.network.internal.executeWithRetry
import app.data.api.dto.VideoDetailDto
import io.ktor.client.statement.HttpResponse
import kotlinx.serialization.json.jsonPrimitive
import app.data.domain.CollectionStatus
import kotlin.time.Duration

object VideoApi {

    /**
     * Fetches the episode list for one source. The whole list fails if the request fails or if any
     * mapping step throws, because the map runs inside runCatching.
     */
    internal suspend fun getEpisodes(
        videoId: VideoId,
        playSource: PlaySource,
    ): Result<List<Episode>> = withContext(Dispatchers.IO) {
        getApiClient()
            .request(
                path = "video/play_url",
                requiresAuth = false,
                params = mapOf(
                    "id" to videoId,
                    "from" to playSource.sourceCode,
                    "index" to -1,
                ),
                handler = UnwrapDataResponseHandler<List<EpisodeDto>>(typeInfo<DataResponse<List<EpisodeDto>>>()),
                maxRetries = 2,
            ).fold(
                onSuccess = { episodes ->
                    runCatching {
                        episodes.map {
                            Episode(
                                name = it.name,
                                urlReference = if (it.needParse) {
                                    Episode.UrlReference.ResolvableUrl(it.url)
                                } else {
                                    Episode.UrlReference.DirectUrl(it.url)
                                },
                            )
                        }
                    }
                },
                onFailure = {
                    Result.failure(it)
                },
            )
    }

    /**
     * Returns related videos for the id, mapping each DTO with toVideoDetail, with maxRetries set
     * to zero.
     */
    internal suspend fun getRecommendedVideos(
        videoId: VideoId,
    ): Result<List<VideoDetail>> = withContext(Dispatchers.IO) {
        getApiClient()
            .request(
                path = "video/prefer",
                requiresAuth = false,
                params = mapOf(
                    "vod_id" to videoId,
                ),
                handler = UnwrapDataResponseHandler<List<VideoInfoDto>>(typeInfo<DataResponse<List<VideoInfoDto>>>()),
                maxRetries = 0,
            ).fold(
                onSuccess = {
                    Result.success(it.map { video -> video.toVideoDetail() })
                },
                onFailure = {
                    Result.failure(it)
                },
            )
    }


    suspend fun getVideoDetail(videoId: VideoId) = withContext(Dispatchers.IO) {
        val client = cyc.core.network.getApiClient()
        val videoIdValue = videoId.toString()
        val authPath = "v2/video/info/$videoIdValue"
        // An invalid stored credential skips the network call and yields an AuthenticationError
        // directly, so the fallback below handles both a missing login and a rejected one.
        val result = if (client.authProvider.fetch().invalid) {
            Result.failure<VideoDetailDto>(NetworkError.AuthenticationError("请先登录"))
        } else {
            val handler = videoDetailHandler()
            executeWithRetry(
                maxRetries = 0
            ) { requestWith(handler, client, authPath, true, emptyMap()) }
        }
        // Fall back to the anonymous endpoint when authentication fails.
        result.recoverCatching { error ->
            if (error !is NetworkError.AuthenticationError) {
                // Rethrowing inside recoverCatching turns any other error back into a failure. A
                // failure of the anonymous request, raised through getOrThrow, is captured the
                // same way.
                throw error
            }
            val client = cyc.core.network.getApiClient()
            val anonPath = "video/info/$videoIdValue"
            val handler = videoDetailHandler()
            executeWithRetry(
                maxRetries = 0
            ) { requestWith(handler, client, anonPath, false, emptyMap()) }.getOrThrow()
        }.map { info -> info.toDomain() }
    }

    /**
     * Requests the ticket URL as a path without auth, allowing one retry, and reads the playable
     * link from the url key of the response's extra object.
     */
    suspend fun resolvePlayUrl(ticketUrl: String): Result<String> = withContext(Dispatchers.IO) {
        val client = cyc.core.network.getApiClient()
        val result = executeWithRetry(
            maxRetries = 1
        ) {
            requestWith(
                handler = MessageResponseHandler(),
                client = client,
                path = ticketUrl,
                requiresAuth = false,
                params = emptyMap()
            )
        }
        // A missing extra map, a missing key or a non-primitive value ends in an exception, and
        // mapCatching converts it into a failed Result.
        result.mapCatching { response: MessageResponse ->
            response.extra?.get("url")?.jsonPrimitive?.content
                ?: error("无法解析视频链接")
        }
    }

    /**
     * Picks a handler by comparing the DTO's class with known response wrappers. A class that
     * matches none of them is unwrapped from a DataResponse envelope.
     */
    @Suppress("UNCHECKED_CAST")
    private fun videoDetailHandler(): RequestExecutor<VideoDetailDto> {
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

    /**
     * Forwards unchanged to the package-level function of the same name.
     */
    suspend fun syncWatchHistory(
        videoId: VideoId,
        episodeIndex: Int,
        episodeTitle: String,
        source: PlaySource,
        watchProgress: Duration,
        totalDuration: Duration,
    ) = cyc.data.api.syncWatchHistory(videoId, episodeIndex, episodeTitle, source, watchProgress, totalDuration)

    suspend fun syncLatestWatchHistories() = cyc.data.api.syncLatestWatchHistories()

    /**
     * The package-level function takes the status before the id, so the arguments are reordered
     * here.
     */
    suspend fun changeCollectionStatus(videoId: VideoId, status: CollectionStatus) =
        cyc.data.api.changeCollectionStatus(status, videoId)

    /**
     * Reorders the arguments to status, selectAll and then ids for the package-level function.
     */
    suspend fun changeCollectionBatch(videoIds: Set<VideoId>, status: CollectionStatus, selectAll: Boolean) =
        cyc.data.api.changeCollectionBatch(status, selectAll, videoIds)
}
