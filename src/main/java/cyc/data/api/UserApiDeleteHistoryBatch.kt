package cyc.data.api

import cyc.core.network.MessageResponse
import cyc.core.network.getApiClient

/**
 * 批量删除历史记录
 */
suspend fun deleteHistoryBatch(
    guidList: List<String>
): Result<Any?> {
    return getApiClient().post<MessageResponse>(
        path = "user/del_his_batch",
        body = DeleteBatchRequest(guid_list = guidList),
        requiresAuth = true
    ).map {  }
}
