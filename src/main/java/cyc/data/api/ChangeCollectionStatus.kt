/*
 * Moves one video to a collection status with a GET request, but only after confirming that the
 * session is valid. The status is mapped to the same numeric codes that the batch call uses, and
 * sent with the video id as params through changeCollectionStatusRequest. The decoded
 * MessageResponse is then reduced to a Result<Unit>.
 */
package cyc.data.api

import cyc.core.network.DataResponse
import cyc.core.network.MessageResponse
import cyc.core.network.NetworkError
import cyc.core.network.PagedResponse
import cyc.core.network.getApiClient
import cyc.core.network.internal.DirectResponseHandler
import cyc.core.network.internal.MessageResponseHandler
import cyc.core.network.internal.RawResponseHandler
import cyc.core.network.internal.RequestExecutor
import cyc.core.network.internal.UnwrapDataResponseHandler
import cyc.core.network.internal.executeWithRetry
import app.data.domain.CollectionStatus
import app.data.domain.VideoId
import io.ktor.client.statement.HttpResponse
import io.ktor.util.reflect.typeInfo
import kotlin.reflect.KClass

/**
 * 移动追番状态
 * @param status 目标状态
 * @param videoId 视频 ID
 */
suspend fun changeCollectionStatus(status: CollectionStatus, videoId: VideoId): Result<Unit> {
    val collectType = when (status) {
        CollectionStatus.Watching -> 0
        CollectionStatus.Plan -> 1
        CollectionStatus.Completed -> 2
        CollectionStatus.None -> -1
    }
    val client = getApiClient()
    // Fetching the session first lets an invalid login fail with an AuthenticationError before any
    // request is built or sent.
    val session = client.authProvider.fetch()
    if (session.invalid) {
        return Result.failure(NetworkError.AuthenticationError("请先登录"))
    }
    // vod_id carries the VideoId object itself, not its value, and configureRequest decides how it
    // is written into the request.
    val params = mapOf(
        "vod_id" to videoId,
        "collect_type" to collectType,
    )

    // Choose how the response is decoded, based on the expected response type
    val responseType: KClass<*> = MessageResponse::class
    @Suppress("UNCHECKED_CAST")
    val handler = when (responseType) {
        HttpResponse::class -> RawResponseHandler()
        MessageResponse::class -> MessageResponseHandler()
        DataResponse::class, PagedResponse::class -> DirectResponseHandler<MessageResponse>(typeInfo<MessageResponse>())
        else -> UnwrapDataResponseHandler<MessageResponse>(typeInfo<DataResponse<MessageResponse>>())
    } as RequestExecutor<MessageResponse>

    // Request failures are passed back unchanged; only a decoded response reaches the code check.
    val msgResponse = executeWithRetry<MessageResponse>(0) {
        client.changeCollectionStatusRequest(handler, "user/change_collection", requiresAuth = true, params = params)
    }.getOrElse { return Result.failure(it) }

    // Code 0 or any 2xx is success, so 204 passes. A code such as 400 falls through to a fixed
    // failure message that drops the server's msg.
    if (msgResponse.code == 0 || msgResponse.code in 200..299) {
        return Result.success(Unit)
    }

    return Result.failure(IllegalStateException("更新追番状态失败"))
}
