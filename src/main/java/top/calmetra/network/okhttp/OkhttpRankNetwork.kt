/*
 * Builds the ranking data. One request fetches the rank categories, then each category's videos
 * are fetched concurrently through rankVideoList and paired with the category name. A failure in
 * either request surfaces as a RuntimeException.
 */
package top.calmetra.network.okhttp

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import network.model.ApiResult
import network.repository.RankApi
import top.calmetra.model.RankData
import top.calmetra.model.VideoCardData
import top.calmetra.network.net.CycNetwork

class OkhttpRankNetwork(
    private val cycNetwork: CycNetwork,
) : RankApi {

    /**
     * coroutineScope lets the async children run in parallel, and awaitAll returns their results
     * in category order. If any child's request throws, the scope cancels the other children and
     * the whole call throws.
     */
    override suspend fun videoWeekdayList(): List<RankData> = coroutineScope {
        when (val response = cycNetwork.rankApi().list()) {
            is ApiResult.Success -> {
                response.data.data.map { y ->
                    async {
                        RankData(
                            name = y.name,
                            videoList = rankVideoList(y.id)
                        )
                    }
                }.awaitAll()
            }

            is ApiResult.ThrowableError -> throw RuntimeException("Error error: ${response.throwable}")
            is ApiResult.ServerError -> throw RuntimeException("ServerError error")
        }
    }

    /**
     * Fetches one category's videos by the id passed in and replaces an empty remarks with "已完结".
     * A ServerError becomes an exception whose text carries no code or message.
     */
    suspend fun rankVideoList(index: Int): List<VideoCardData> {
        return when (val response = cycNetwork.rankApi().videoList(index)) {
            is ApiResult.Success -> response.data.data.map {
                VideoCardData(
                    videoId = it.videoId,
                    name = it.name,
                    imageUri = it.pic,
                    remarks = it.remarks.ifEmpty { "已完结" },
                    vodBlurb = it.blurb,
                    vodHits = it.vodHits,
                    categories = it.categories,
                )
            }

            is ApiResult.ThrowableError -> throw RuntimeException("Error error: ${response.throwable}")
            is ApiResult.ServerError -> throw RuntimeException("ServerError error")
        }
    }
}
