/*
 * Exposes top notices, index navigation and index videos as cold flows that make one API call per
 * collection on the IO dispatcher and emit whatever the call returns. Nothing is cached, so every
 * collection goes to the network again.
 */
package top.calmetra.data.repository.network

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.CoroutineDispatcher
import network.repository.IndexApi
import repository.IndexRepository
import top.calmetra.model.IndexVideoInner
import top.calmetra.model.NavInfoInner
import top.calmetra.model.TopNotice

class NetworkIndexRepository constructor(
    private val ioDispatcher: CoroutineDispatcher,
    private val datasource: IndexApi
) : IndexRepository {
    override fun topNotice(): Flow<List<TopNotice>?> {
        return flow { emit(datasource.topNotice()) }.flowOn(ioDispatcher)
    }

    override fun indexNav(): Flow<List<NavInfoInner>?> {
        return flow { emit(datasource.indexNav()) }.flowOn(ioDispatcher)
    }

    override fun indexVideo(): Flow<List<IndexVideoInner>?> {
        return flow { emit(datasource.indexVideo()) }.flowOn(ioDispatcher)
    }
}
