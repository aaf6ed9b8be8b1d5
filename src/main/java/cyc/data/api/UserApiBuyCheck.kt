/*
 * Runs an authenticated GET on user/buy_check with the trade number as trade_no, rejects replies
 * whose code falls outside the success range with an ApiError carrying that code and message, and
 * otherwise converts the payload to a TradeResult.
 */
package cyc.data.api

import cyc.core.network.DataResponse
import cyc.core.network.NetworkError
import cyc.core.network.getApiClient
import app.data.api.dto.TradeResultDto
import app.data.domain.TradeResult

/**
 * 检查交易
 */
suspend fun buyCheckRequest(
    tradeNo: String
): Result<TradeResult> {
    return getApiClient().get<DataResponse<TradeResultDto>>(
        path = "user/buy_check",
        requiresAuth = true,
        params = mapOf("trade_no" to tradeNo)
    ).map { response ->
        // Code 0 and any 2xx code count as success
        if (response.code != 0 && response.code !in 200..299) {
            throw NetworkError.ApiError(response.code, response.msg)
        }
        response.data.toDomain()
    }
}
