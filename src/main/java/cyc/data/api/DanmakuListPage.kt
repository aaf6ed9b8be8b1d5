/*
 * Fetches one page of a video episode's danmaku from the server, checks the response code and
 * converts each item into a domain Danmaku inside a page result. Request errors and rejected codes
 * come back as a failed Result.
 */
package cyc.data.api

import cyc.core.network.NetworkError
import cyc.core.network.PagedResponse
import cyc.core.network.getApiClient
import cyc.core.network.internal.DirectResponseHandler
import cyc.core.network.internal.executeWithRetry
import cyc.data.DataStores
import app.data.api.dto.DanmakuDto
import app.data.domain.Danmaku
import app.data.domain.DanmakuMode
import app.data.domain.VideoId
import io.ktor.util.reflect.typeInfo
import kotlinx.coroutines.flow.first
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * 服务器弹幕分页加载
 */
internal suspend fun DanmakuApi.getDanmakuList(
    page: Int,
    limit: Int,
    videoId: VideoId,
    episodeIndex: Int
): Result<DanmakuApi.DanmakuPage> {
    val apiClient = getApiClient()
    val params = mapOf(
        "page" to page,  // 当前页码
        "pg" to page,
        "limit" to limit, // 每页数量
        "vid" to videoId,
        "sindex" to episodeIndex
    )
    // 响应直接解析为分页结构，不做重试、不要求登录
    val handler = DirectResponseHandler<PagedResponse<DanmakuDto>>(typeInfo<PagedResponse<DanmakuDto>>())
    return executeWithRetry(0) {
        apiClient.request("video/get_dm", false, params, handler, 0)
    }.mapCatching { response ->
        if (response.code != 0 && response.code !in 200..299) {
            // Only code 0 or 200..299 passes; for example, 404 throws here, and mapCatching turns
            // it into a failure.
            throw NetworkError.ApiError(response.code, response.msg)
        }

        // vTime is a string of seconds: "12.5" becomes 12.5s, and unparsable text becomes 0s.
        // isOwn reads the user store's first emission once per item.
        val serverItems = response.data.map { dto ->
            Danmaku(
                id = dto.id,
                userId = dto.userId,
                content = dto.content,
                color = dto.color,
                mode = DanmakuMode.Rolling,
                displayTime = (dto.vTime.toDoubleOrNull() ?: 0.0).toDuration(DurationUnit.SECONDS),
                createTime = dto.createTime.toDuration(DurationUnit.SECONDS),
                isOwn = DataStores.userStore.flow().first() == dto.userId
            )
        }

        // A total above Int.MAX_VALUE is clamped, so 3000000000 becomes 2147483647.
        DanmakuApi.DanmakuPage(
            items = serverItems,
            page = page,
            limit = limit,
            totalCount = response.total.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()  // 服务器总弹幕数量
        )
    }
}
