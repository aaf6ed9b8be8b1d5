/*
 * Each player setting is saved by a suspending call and observed as a Flow: scale as an Int, speed
 * as a Double, danmaku as on or off.
 */
package repository

import kotlinx.coroutines.flow.Flow

/** The player settings; [top.calmetra.data.repository.offline.OfflinePlayerDataRepository] implements it. */
interface PlayerRep {
    suspend fun saveScale(scale: Int)

    suspend fun saveSpeed(speed: Double)

    suspend fun saveDanmakuEnable(danmaku: Boolean)

    fun getScale(): Flow<Int>

    fun getSpeed(): Flow<Double>

    fun getDanmakuEnable(): Flow<Boolean>
}
