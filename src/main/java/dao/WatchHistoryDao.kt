package dao

import app.data.domain.VideoId
import app.entity.WatchHistoryEntity
import data.store.ListStore
import kotlinx.coroutines.flow.Flow

/**
 * The watch_history table; a row's key is (userId, videoId, episodeIndex, sourceCode).
 * WatchHistoryDao_Impl runs the SQL; the names are the impl's, the comments say what each does.
 */
interface WatchHistoryDao : ListStore {
    /** Upserts one row. */
    override suspend fun saveItem(entity: WatchHistoryEntity)

    /** Upserts every row of the list in one transaction. */
    override suspend fun deleteAll(entities: List<WatchHistoryEntity>)

    /** The user's latest row of each video, newest first, where that row is not synced yet. */
    override suspend fun findById(userId: Int): List<WatchHistoryEntity>

    /** The user's latest row of each video, newest first, paged; re-emitted on every change. */
    override fun observeRange(userId: Int, limit: Int, offset: Int): Flow<List<WatchHistoryEntity>>

    /** The row with this key, or null. */
    override suspend fun searchPage(userId: Int, videoId: Int, episodeIndex: Int, sourceCode: String): WatchHistoryEntity?

    /** The user's most recently played row of the video, or null. */
    override suspend fun countRange(userId: Int, videoId: Int): WatchHistoryEntity?

    /** Marks the row with this key as synced to the server. */
    override suspend fun queryPage(userId: Int, videoId: Int, episodeIndex: Int, sourceCode: String)

    /** Deletes the user's rows of the listed videos. */
    override suspend fun updateAll(userId: Int, itemIds: List<Int>)

    /** Deletes the user's rows of every video except the listed ones. */
    override suspend fun insertAll(userId: Int, itemIds: List<Int>)

    /** Deletes all of the user's rows. */
    override suspend fun removeAt(userId: Int)

    fun observeHistory(userId: Int, limit: Int, offset: Int): Flow<List<WatchHistoryEntity>> =
        observeRange(userId, limit, offset)

    fun observeRecent(userId: Int, limit: Int, offset: Int): Flow<List<WatchHistoryEntity>> =
        observeRange(userId, limit, offset)

    suspend fun searchPage(userId: Int, videoId: VideoId, episodeIndex: Int, sourceCode: String): WatchHistoryEntity? =
        searchPage(userId, videoId.value, episodeIndex, sourceCode)

    suspend fun countRange(userId: Int, videoId: VideoId): WatchHistoryEntity? =
        countRange(userId, videoId.value)

    suspend fun queryPage(userId: Int, videoId: VideoId, episodeIndex: Int, sourceCode: String) =
        queryPage(userId, videoId.value, episodeIndex, sourceCode)
}
