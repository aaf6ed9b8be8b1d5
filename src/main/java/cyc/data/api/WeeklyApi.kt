/*
 * Loads the video list for one weekday: a GET to video/weekday_list with the day as a parameter,
 * the body decoded by a handler chosen by return type, and each VideoInfoDto turned into a video
 * detail via toVideoDetail.
 */
package cyc.data.api

import kotlinx.coroutines.Dispatchers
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
import app.data.api.dto.VideoInfoDto
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import io.ktor.util.reflect.typeInfo
import kotlin.reflect.KClass
import kotlinx.coroutines.withContext

/**
 * 每周一番 API
 */
object WeeklyApi {

    /**
     * 获取指定星期的视频列表
     *
     * @param day 星期几
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getWeekdayVideoList(day: Int) = withContext(Dispatchers.IO) {
        val client = getApiClient()
        val params = mapOf("day" to day)
        val path = "video/weekday_list"

        // 按返回类型选择响应处理器
        val type: KClass<*> = List::class
        // Since type is always List::class, only the else branch runs, so the body is read as
        // DataResponse<List<VideoInfoDto>> and unwrapped to its list.
        val handler: RequestExecutor<List<VideoInfoDto>> = when (type) {
            HttpResponse::class -> RawResponseHandler() as RequestExecutor<List<VideoInfoDto>>
            MessageResponse::class -> MessageResponseHandler() as RequestExecutor<List<VideoInfoDto>>
            DataResponse::class, PagedResponse::class -> DirectResponseHandler(typeInfo<List<VideoInfoDto>>())
            else -> UnwrapDataResponseHandler(typeInfo<DataResponse<List<VideoInfoDto>>>())
        }

        // The builder is created inside the block, so each run of the block starts from a new
        // request; 0 is passed as the retry setting.
        executeWithRetry(0) {
            val builder = HttpRequestBuilder()
            builder.method = HttpMethod.Get
            client.setUrl(builder, path)
            // The day in params is passed on as given, with no range check here.
            client.configureRequest(builder, false, params)
            handler.execute(client.httpClient, builder)
        }.map { list -> list.map { it.toVideoDetail() } }
    }
}
