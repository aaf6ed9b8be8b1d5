package top.calmetra.network.net.api

import network.model.ApiPage
import network.model.ApiResult
import network.model.RankItem
import network.model.VideoInfo

/** The rank/ endpoints; [_RankApiImpl] is the Ktorfit implementation that holds the paths. */
interface RankApi {
    suspend fun videoList(id: Int): ApiResult<ApiPage<List<VideoInfo>>>

    suspend fun list(): ApiResult<ApiPage<List<RankItem>>>
}
