/*
 * Each danmaku setting is saved by a suspending call and read back as a Flow that screens observe.
 * The filter is a set of strings, and the other settings are Ints.
 */
package repository

import kotlinx.coroutines.flow.Flow

/** The danmaku display settings; [top.calmetra.data.repository.offline.OfflineDanmakuDataRepository] implements it. */
interface DanmakuRep {
    fun getDanmakuFilter(): Flow<Set<String>>

    suspend fun saveTextSize(size: Int)

    suspend fun saveAlpha(alpha: Int)

    suspend fun saveDanmakuFilter(filter: Set<String>)

    suspend fun saveDanmakuSize(size: Int)

    fun getDanmakuSize(): Flow<Int>

    fun getAlpha(): Flow<Int>

    fun getTextSize(): Flow<Int>
}
