package repository

import kotlinx.coroutines.flow.Flow

/** Search history and the adverts already shown; [top.calmetra.data.repository.offline.OfflineAppDataRepository] implements it. */
interface AppDataRepository {
    fun getHistory(): Flow<Set<String>>

    suspend fun addSearchText(text: String)

    suspend fun clearHistory()

    fun getViewedAdverts(): Flow<Set<Int>>

    suspend fun addViewedAdvert(id: Int)

    suspend fun clearViewedAdverts()
}
