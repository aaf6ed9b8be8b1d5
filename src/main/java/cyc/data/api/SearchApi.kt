/*
 * Wraps three search endpoints as suspend functions that run on the IO dispatcher and share the
 * client from getApiClient. Each one sets the endpoint path with setUrl, then calls
 * configureRequest with the login flag false and its query parameters. The request goes through
 * executeWithRetry with zero retries, where a DirectResponseHandler deserializes the body into a
 * typed response, and the successful Result is mapped to a domain object. Failed require checks
 * throw IllegalArgumentException before any request is made, instead of returning a failed Result.
 */
package cyc.data.api

import cyc.core.network.DataResponse
import cyc.core.network.PagedResponse
import cyc.core.network.getApiClient
import cyc.core.network.internal.DirectResponseHandler
import cyc.core.network.internal.executeWithRetry
import app.data.api.dto.VideoInfoDto
import app.data.domain.HotSearchTags
import app.data.domain.SearchResult
import app.data.domain.SearchSuggestions
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpMethod
import io.ktor.util.reflect.typeInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 搜索 API
 *
 * 提供搜索功能 API 调用
 */
object SearchApi {

    /**
     * 获取热门搜索词
     *
     * @return 热门搜索词列表
     */
    suspend fun getHotSearchTags(): Result<HotSearchTags> = withContext(Dispatchers.IO) {
        val client = getApiClient()
        // The handler's type argument, the typeInfo and executeWithRetry's type argument must all
        // name the same type, because typeInfo carries the full generic type, List<String>
        // included, for deserialization.
        val handler = DirectResponseHandler<DataResponse<List<String>>>(typeInfo<DataResponse<List<String>>>())

        // 不重试
        executeWithRetry<DataResponse<List<String>>>(0) {
            val builder = HttpRequestBuilder().apply {
                method = HttpMethod.Get
                client.setUrl(this, "video/search_hot")
                // 无需登录
                client.configureRequest(this, false, emptyMap())
            }
            handler.execute(client.httpClient, builder)
        }.map { response -> HotSearchTags(response.data) }
    }

    /**
     * 获取搜索建议
     *
     * @param query 搜索关键词（必填）
     * @return 搜索建议列表
     * @throws IllegalArgumentException 当 query 为空时抛出
     */
    suspend fun getSearchSuggestions(query: String): Result<SearchSuggestions> = withContext(Dispatchers.IO) {
        // isNotBlank rejects whitespace-only input such as "  " as well as "".
        require(query.isNotBlank()) { "搜索关键词不能为空" }

        val client = getApiClient()
        val params = mapOf("text" to query)
        val handler = DirectResponseHandler<DataResponse<List<String>>>(typeInfo<DataResponse<List<String>>>())

        // 不重试
        executeWithRetry<DataResponse<List<String>>>(0) {
            val builder = HttpRequestBuilder().apply {
                method = HttpMethod.Get
                client.setUrl(this, "video/search_suggest")
                // 无需登录
                client.configureRequest(this, false, params)
            }
            handler.execute(client.httpClient, builder)
        }.map { response -> SearchSuggestions(response.data) }
    }

    /**
     * 搜索视频
     *
     * @param query 搜索关键词（必填）
     * @param page 页码（默认 1）
     * @param categoryId 分类 ID（默认 0）
     * @param limit 每页数量（默认 20，范围 1-100）
     * @return 搜索结果
     * @throws IllegalArgumentException 当 query 为空或参数超出限制时抛出
     */
    suspend fun search(
        query: String,
        page: Int = 1,
        categoryId: Int = 0,
        limit: Int = 20
    ): Result<SearchResult> = withContext(Dispatchers.IO) {
        require(query.isNotBlank()) { "搜索关键词不能为空" }
        require(page >= 1) { "页码必须大于等于 1" }
        // The range is inclusive, so 100 passes and 0 or 101 throws; categoryId is not checked and
        // its default sends type_id=0.
        require(limit in 1..100) { "每页数量限制必须在 1-100 之间" }

        val client = getApiClient()
        // The values mix String and Int, so configureRequest receives them untyped as given.
        val params = mapOf(
            "text" to query,
            "pg" to page,
            "type_id" to categoryId,
            "limit" to limit
        )
        val handler = DirectResponseHandler<PagedResponse<VideoInfoDto>>(typeInfo<PagedResponse<VideoInfoDto>>())

        // 不重试
        executeWithRetry<PagedResponse<VideoInfoDto>>(0) {
            val builder = HttpRequestBuilder().apply {
                method = HttpMethod.Get
                client.setUrl(this, "v2/video/search")
                // 无需登录
                client.configureRequest(this, false, params)
            }
            // total comes from the server's total field rather than the list size, so a page of 20
            // items can report a total of 135.
            handler.execute(client.httpClient, builder)
        }.map { response ->
            SearchResult(
                results = response.data.map { it.toVideoDetail() },
                total = response.total
            )
        }
    }
}
