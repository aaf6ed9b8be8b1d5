package cyc.data.api

import cyc.core.network.MessageResponse
import cyc.core.network.getApiClient
import cyc.core.network.internal.MessageResponseHandler
import cyc.core.network.internal.executeWithRetry
import app.data.domain.VideoId
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

internal suspend fun deleteHistoryBatch(selectAll: Boolean, videoIds: Set<VideoId>): Result<String> {
    val client = getApiClient()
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
        executeDeleteBatchRequest(client, handler, "user/history/delete-batch", true, params, body)
    }.map { (it as MessageResponse).msg }
}
