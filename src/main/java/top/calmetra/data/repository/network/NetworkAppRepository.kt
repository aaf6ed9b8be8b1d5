/*
 * Serves the app version, adverts and config from the network API, each as a cold flow whose call
 * runs on the injected IO dispatcher. Advert lists are kept in memory per advert type until
 * clearCache empties them, while version and config are fetched again on every collection.
 */
package top.calmetra.data.repository.network

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.CoroutineDispatcher
import repository.AppRepository
import top.calmetra.network.AppNetwork
import top.calmetra.model.AdvertData
import top.calmetra.model.AdvertType
import top.calmetra.model.AppConfig
import top.calmetra.model.AppVersion

class NetworkAppRepository constructor(
    private val ioDispatcher: CoroutineDispatcher,
    private val datasource: AppNetwork
) : AppRepository {

    /**
     * Holds only non-null responses, keyed by advert type; entries last until clearCache.
     */
    private val cache = mutableMapOf<AdvertType, List<AdvertData>>()

    override fun lastVersion(): Flow<AppVersion> {
        return flow { emit(datasource.lastVersion()) }.flowOn(ioDispatcher)
    }

    override fun clearCache() {
        cache.clear()
    }

    override fun appAdvert(type: AdvertType): Flow<List<AdvertData>> {
        return flow {
            val cachedData = cache[type]
            // A cached list, even an empty one, is emitted without a network call.
            if (cachedData != null) {
                emit(cachedData)
                return@flow
            }
            val newData = datasource.appAdvert(type)
            // A null response is not cached, so the next collection retries the call, while this
            // caller receives an empty list.
            if (newData != null) {
                cache[type] = newData
            }
            emit(newData ?: emptyList())
        }.flowOn(ioDispatcher)
    }

    override fun getConfig(): Flow<AppConfig?> {
        return flow { emit(datasource.getConfig()) }.flowOn(ioDispatcher)
    }
}
