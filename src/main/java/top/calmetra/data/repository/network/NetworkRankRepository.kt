/*
 * Wraps the rank API call in a cold flow that fetches and emits one weekday video list per
 * collection, with the request run on the injected dispatcher.
 */
package top.calmetra.data.repository.network

import network.repository.RankApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import repository.RankRepository

class NetworkRankRepository(
    private val ioDispatcher: CoroutineDispatcher,
    private val datasource: RankApi
) : RankRepository {
    override fun getVideoWeekdayList() = flow {
        emit(datasource.videoWeekdayList())
    }.flowOn(ioDispatcher)
}
