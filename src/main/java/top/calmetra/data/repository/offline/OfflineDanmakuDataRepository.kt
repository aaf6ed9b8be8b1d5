/*
 * Stores and reads danmaku display settings (filter words, size, alpha, text size) in a
 * Preferences DataStore behind the DanmakuRep interface. Each getter maps the DataStore data flow
 * to one key and supplies a default when the key is unset. Each saver writes its key inside an
 * edit transaction.
 */
package top.calmetra.data.repository.offline

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import repository.DanmakuRep
import app.settings.danmakuAlphaKey
import app.settings.danmakuFilterKey
import app.settings.danmakuSizeKey
import app.settings.danmakuTextSizeKey

class OfflineDanmakuDataRepository constructor(
    private val ioDispatcher: CoroutineDispatcher,
    private val dataStore: DataStore<Preferences>,
) : DanmakuRep {
    /**
     * Emits the stored filter set on every preferences change, or an empty set if the key was
     * never saved; flowOn runs the DataStore read and this mapping on ioDispatcher.
     */
    override fun getDanmakuFilter(): Flow<Set<String>> {
        return dataStore.data.map {
            it[danmakuFilterKey] ?: emptySet()
        }.flowOn(ioDispatcher)
    }

    override suspend fun saveTextSize(size: Int) {
        dataStore.edit {
            // An unset key reads as null, which never equals size, so the first save always
            // writes; an equal stored value is left unchanged.
            if (it[danmakuTextSizeKey] != size)
                it[danmakuTextSizeKey] = size
        }
    }

    override suspend fun saveAlpha(alpha: Int) {
        dataStore.edit {
            if (it[danmakuAlphaKey] != alpha)
                it[danmakuAlphaKey] = alpha
        }
    }

    override suspend fun saveDanmakuFilter(filter: Set<String>) {
        dataStore.edit {
            if (it[danmakuFilterKey] != filter)
                it[danmakuFilterKey] = filter
        }
    }

    override suspend fun saveDanmakuSize(size: Int) {
        dataStore.edit {
            if (it[danmakuSizeKey] != size)
                it[danmakuSizeKey] = size
        }
    }

    /**
     * Like the other Int getters, an unset key here reads as 100.
     */
    override fun getDanmakuSize(): Flow<Int> {
        return dataStore.data.map { it[danmakuSizeKey] ?: 100 }.flowOn(ioDispatcher)
    }

    override fun getAlpha(): Flow<Int> {
        return dataStore.data.map { it[danmakuAlphaKey] ?: 100 }.flowOn(ioDispatcher)
    }

    override fun getTextSize(): Flow<Int> {
        return dataStore.data.map { it[danmakuTextSizeKey] ?: 100 }
            .flowOn(ioDispatcher)
    }
}
