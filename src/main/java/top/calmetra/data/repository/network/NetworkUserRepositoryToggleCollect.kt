/*
 * Emits the data source's toggle result; without flowOn it runs on the collector's dispatcher.
 */
package top.calmetra.data.repository.network

import kotlinx.coroutines.flow.flow

internal fun NetworkUserRepository.toggleCollect(
    token: String,
    userId: Int,
    videoId: Int,
    isCollect: Boolean
) = flow {
    emit(datasource.toggleCollect(token, userId, videoId, isCollect))
}
