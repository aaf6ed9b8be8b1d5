/*
 * Emits one video's history from the data source, on the collector's own dispatcher.
 */
package top.calmetra.data.repository.network

import kotlinx.coroutines.flow.flow

internal fun NetworkUserRepository.getHistory(
    token: String,
    userId: Int,
    videoId: Int
) = flow {
    emit(datasource.getHistory(token, userId, videoId))
}
