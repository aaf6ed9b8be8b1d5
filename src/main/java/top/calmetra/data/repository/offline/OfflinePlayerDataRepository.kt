/*
 * Keeps player settings for scale, speed and danmaku in a Preferences DataStore. Each save call
 * writes one key. Each getter maps the shared data stream to one value and substitutes a default
 * when that key has never been saved.
 */
package top.calmetra.data.repository.offline

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import app.settings.danmakuKey
import app.settings.scaleKey
import app.settings.speedKey
import repository.PlayerRep

class OfflinePlayerDataRepository(
    private val ioDispatcher: CoroutineDispatcher,
    private val dataStore: DataStore<Preferences>
) : PlayerRep {

    /**
     * The edit call suspends until the change is written, and other keys are left untouched.
     */
    override suspend fun saveScale(scale: Int) {
        dataStore.edit {
            it[scaleKey] = scale
        }
    }

    override suspend fun saveSpeed(speed: Double) {
        dataStore.edit {
            it[speedKey] = speed
        }
    }

    override suspend fun saveDanmakuEnable(danmaku: Boolean) {
        dataStore.edit {
            it[danmakuKey] = danmaku
        }
    }

    /**
     * An unset scale reads as 0. flowOn moves the DataStore read and the map onto the dispatcher.
     */
    override fun getScale(): Flow<Int> =
        dataStore.data.map { it[scaleKey] ?: 0 }.flowOn(ioDispatcher)

    override fun getSpeed(): Flow<Double> =
        dataStore.data.map { it[speedKey] ?: 1.0 }.flowOn(ioDispatcher)

    /**
     * An absent key means danmaku is on by default.
     */
    override fun getDanmakuEnable(): Flow<Boolean> =
        dataStore.data.map { it[danmakuKey] ?: true }.flowOn(ioDispatcher)

}
