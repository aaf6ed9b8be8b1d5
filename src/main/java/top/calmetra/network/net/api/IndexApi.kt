package top.calmetra.network.net.api

import network.model.ApiPage
import network.model.ApiResult
import network.model.IndexVideo
import network.model.NavItem
import network.model.TopNotice

/** The index/ endpoints; [_IndexApiImpl] is the Ktorfit implementation that holds the paths. */
interface IndexApi {
    suspend fun topNotice(): ApiResult<ApiPage<List<TopNotice>>>

    suspend fun video(): ApiResult<ApiPage<List<IndexVideo>>>

    suspend fun nav(): ApiResult<ApiPage<List<NavItem>>>
}
