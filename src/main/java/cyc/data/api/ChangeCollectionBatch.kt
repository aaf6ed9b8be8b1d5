/*
 * Moves a set of videos into one collection status with a single authenticated POST and returns
 * the server's msg text. The status becomes a numeric collectType, which is sent in a JSON body
 * with selectAll and the video id values. The MessageResponse that comes back is turned into a
 * Result.
 */
package cyc.data.api

import cyc.core.network.DataResponse
import cyc.core.network.MessageResponse
import cyc.core.network.PagedResponse
import cyc.core.network.getApiClient
import cyc.core.network.post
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
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlin.reflect.KClass

/**
 * 批量移动追番状态
 */
suspend fun changeCollectionBatch(status: CollectionStatus, selectAll: Boolean, videoIds: Set<VideoId>): Result<String> {
    // Maps the status to the server's numeric code. For example, Plan with two ids gives
    // collectType 1 and a list of their two values. The when must cover every CollectionStatus, so
    // adding a status stops compilation until it gets a code here.
    val collectType = when (status) {
        CollectionStatus.Watching -> 0
        CollectionStatus.Plan -> 1
        CollectionStatus.Completed -> 2
        CollectionStatus.None -> -1
    }
    val client = getApiClient()
    val body = buildJsonObject {
        put("selectAll", selectAll)
        put("collectType", collectType)
        putJsonArray("list") {
            // An empty set still sends "list" as an empty array rather than leaving the key out.
            videoIds.forEach { add(it.value) }
        }
    }

    // Choose how the response is decoded, based on the expected response type
    val responseType: KClass<*> = MessageResponse::class
    @Suppress("UNCHECKED_CAST")
    val handler = when (responseType) {
        HttpResponse::class -> RawResponseHandler()
        MessageResponse::class -> MessageResponseHandler()
        DataResponse::class, PagedResponse::class -> DirectResponseHandler<MessageResponse>(typeInfo<MessageResponse>())
        else -> UnwrapDataResponseHandler<MessageResponse>(typeInfo<DataResponse<MessageResponse>>())
    } as RequestExecutor<MessageResponse>

    // A failed request or decode returns at once as this function's failure, so the code check
    // below only ever sees a decoded response.
    val msgResponse = executeWithRetry<MessageResponse>(0) {
        client.post(handler, "user/change_collection_batch", requiresAuth = true, params = emptyMap(), body = body)
    }.getOrElse { return Result.failure(it) }

    // Code 0 or any 2xx counts as success, as for changeCollectionStatus; then only the server's
    // msg text is returned, else it is the failure's message.
    if (msgResponse.code != 0 && msgResponse.code !in 200..299) {
        return Result.failure(IllegalStateException(msgResponse.msg))
    }
    return Result.success(msgResponse.msg)
}
