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
     * Loads each weekday's cards in parallel. awaitAll returns them in weekday order. Inside
     * coroutineScope, one failing rankVideoList cancels the others and rethrows.
     */
    override suspend fun videoWeekdayList(): List<RankData> = coroutineScope {
        when (val response = cycNetwork.rankApi().weekdayList()) {
            is ApiResult.Success -> {
                response.data.items.map { y ->
                    async {
                        RankData(
                            value = y.name,
                            cards = rankVideoList(y.id)
                        )
                    }
                }.awaitAll()
            }

            is ApiResult.ThrowableError -> throw RuntimeException("Error error: ${response.throwable}")
            is ApiResult.ServerError -> throw RuntimeException("ServerError error")
        }
    }

    /**
     * index receives a weekday id from weekdayList. Any non-success response throws
     * RuntimeException, and empty remarks show as "已完结".
     */
    suspend fun rankVideoList(index: Int): List<VideoCardData> {
        return when (val response = cycNetwork.rankApi().rankVideos(index)) {
            is ApiResult.Success -> response.data.items.map {
                VideoCardData(
                    id = it.id,
                    name = it.name,
                    img = it.imageUri,
                    vodRemarks = it.remarks.ifEmpty { "已完结" },
                    vodBlurb = it.vodBlurb,
                    vodHits = it.vodHits,
                    categories = it.categories,
                )
            }

            is ApiResult.ThrowableError -> throw RuntimeException("Error error: ${response.throwable}")
            is ApiResult.ServerError -> throw RuntimeException("ServerError error")
        }
    }
}
