package top.calmetra.data.repository.network

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.j0_2
import qa.IndexRepository
import sa.IndexApi
import top.calmetra.model.IndexNavItem
import top.calmetra.model.IndexVideoNav
import top.calmetra.model.TopNotice

class NetworkIndexRepository constructor(
    private val ioDispatcher: j0_2,
    private val datasource: IndexApi
) : IndexRepository {
    /**
     * Each collection makes a fresh request, and nothing is cached here.
     */
    override fun topNotice(): Flow<TopNotice?> {
        return flow { emit(datasource.topNotice()) }.flowOn(ioDispatcher)
    }

    /**
     * A null from the API is passed through as null, not as an empty list.
     */
    override fun indexNav(): Flow<List<IndexNavItem>?> {
        return flow { emit(datasource.indexNav()) }.flowOn(ioDispatcher)
    }

    override fun indexVideo(): Flow<List<IndexVideoNav>?> {
        return flow { emit(datasource.indexVideo()) }.flowOn(ioDispatcher)
    }
}
