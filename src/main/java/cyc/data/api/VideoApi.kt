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

object VideoApi {

    /**
     * Runs on Dispatchers.IO with up to 2 retries; an exception while mapping DTOs becomes a
     * failed Result instead of being thrown.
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
                            // Each episode's index comes from the DTO name, in server list order.
                            Episode(
                                index = it.name,
                                urlReference = if (it.needParse) {
                                    // needParse picks ResolvableUrl over DirectUrl; the URL string
                                    // is kept unchanged either way.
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
     * Zero retries, so one failed request is returned at once; unlike getEpisodes, a throwing
     * toVideoDetail is not caught here.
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
}
