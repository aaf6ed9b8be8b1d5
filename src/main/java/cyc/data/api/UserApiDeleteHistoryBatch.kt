/*
 * Offers two bulk deletes of viewing history that share no state. deleteHistoryBatch posts a
 * serializable list of GUIDs to user/del_his_batch and drops the reply, while
 * deleteHistoryBatchRequest builds its JSON body by hand with a select-all flag and video ids,
 * posts it to user/history/delete-batch through executeWithRetry and returns the reply message.
 */
package cyc.data.api

import app.data.domain.VideoId
import cyc.core.network.MessageResponse
import cyc.core.network.getApiClient
import cyc.core.network.internal.MessageResponseHandler
import cyc.core.network.internal.executeWithRetry
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import cyc.core.network.post

/**
 * 批量删除历史记录
 */
suspend fun deleteHistoryBatch(
    guidList: List<String>
): Result<Any?> {
    // The trailing empty map swaps the response for Unit, so callers learn only whether the call
    // succeeded.
    return getApiClient().post<MessageResponse>(
        path = "user/del_his_batch",
        body = DeleteBatchRequest(guid_list = guidList),
        requiresAuth = true
    ).map {  }
}

/** Body of user/del_his_batch. */
@Serializable
data class DeleteBatchRequest(val guid_list: List<String>)

internal suspend fun deleteHistoryBatchRequest(selectAll: Boolean, videoIds: Set<VideoId>): Result<String> {
    val client = getApiClient()
    /**
     * Example: selectAll false with ids a and b gives {"selectAll":false,"list":["a","b"]}; an
     * empty set gives an empty list array.
     */
    val body = buildJsonObject {
        put("selectAll", selectAll)
        putJsonArray("list") {
            for (vid in videoIds) {
                add(vid.value)
            }
        }
    }
    val params: Map<String, Any> = emptyMap()
    val handler = MessageResponseHandler()
    return executeWithRetry(0) {
        client.post(handler, "user/history/delete-batch", true, params, body)
    }.map { (it as MessageResponse).msg }
}
