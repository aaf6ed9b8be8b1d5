package top.calmetra.data.repository.network

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.j0_2
import qa.AppRepository
import sa.AppApi
import top.calmetra.model.Advert
import top.calmetra.model.AdvertType
import top.calmetra.model.AppConfig
import top.calmetra.model.Version

class NetworkAppRepository constructor(
    private val ioDispatcher: j0_2,
    private val datasource: AppApi
) : AppRepository {

    /**
     * Keeps adverts per type until clearCache. Null API results are never stored.
     */
    private val cache = mutableMapOf<AdvertType, List<Advert>>()

    override fun lastVersion(): Flow<Version> {
        // Each collection calls the API again. flowOn runs that call on ioDispatcher.
        return flow { emit(datasource.lastVersion()) }.flowOn(ioDispatcher)
    }

    override fun clearCache() {
        cache.clear()
    }

    override fun appAdvert(type: AdvertType): Flow<List<Advert>> {
        return flow {
            val cachedData = cache[type]
            // A cache hit emits without touching the API.
            if (cachedData != null) {
                emit(cachedData)
                return@flow
            }
            val newData = datasource.advert(type)
            // A null response becomes an empty list but stays uncached, so the next collection
            // asks again.
            if (newData != null) {
                cache[type] = newData
            }
            emit(newData ?: emptyList())
        }.flowOn(ioDispatcher)
    }

    override fun getConfig(): Flow<AppConfig?> {
        return flow { emit(datasource.config()) }.flowOn(ioDispatcher)
    }
}
