package top.calmetra.data.repository.offline

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import preferences.getDanmakuKey
import preferences.getScaleKey
import preferences.getSpeedKey
import repository.PlayerRep

class OfflinePlayerDataRepository(
    private val ioDispatcher: CoroutineDispatcher,
    private val dataStore: DataStore<Preferences>
) : PlayerRep {

    /**
     * Each save is its own atomic edit; collectors of the matching getter flow then receive the
     * new value.
     */
    override suspend fun saveScale(scale: Int) {
        dataStore.edit {
            it[getScaleKey()] = scale
        }
    }

    override suspend fun saveSpeed(speed: Double) {
        dataStore.edit {
            it[getSpeedKey()] = speed
        }
    }

    override suspend fun saveDanmakuEnable(danmaku: Boolean) {
        dataStore.edit {
            it[getDanmakuKey()] = danmaku
        }
    }

    /**
     * Absent keys fall back to defaults: scale 0, speed 1.0 and danmaku enabled. Each getter
     * re-emits whenever any stored preference changes.
     */
    override fun getScale(): Flow<Int> =
        dataStore.data.map { it[getScaleKey()] ?: 0 }.flowOn(ioDispatcher)

    override fun getSpeed(): Flow<Double> =
        dataStore.data.map { it[getSpeedKey()] ?: 1.0 }.flowOn(ioDispatcher)

    override fun getDanmakuEnable(): Flow<Boolean> =
        dataStore.data.map { it[getDanmakuKey()] ?: true }.flowOn(ioDispatcher)

}
