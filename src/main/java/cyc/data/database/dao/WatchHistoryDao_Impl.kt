/*
 * Reads and writes WatchHistoryEntity values in the watch_history table through Room's
 * SQLiteConnection and SQLiteStatement API. Each suspending method runs its SQL inside
 * androidx.room.util.performSuspending: writes run in a transaction and reads run without one.
 * observeRange instead builds a Flow that re-runs its query whenever watch_history is invalidated.
 * Whole-entity writes go through the one upsertAdapter built in init, which pairs an INSERT with
 * an UPDATE keyed on userId, videoId, episodeIndex and sourceCode; the other writes are hand-bound
 * DELETE and UPDATE statements. Every read decodes rows the same way, and every statement prepared
 * here is bound from index 1, stepped and closed in a finally block.
 */
package cyc.data.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import converter.TimeConverters
import app.data.domain.VideoId
import app.data.domain.WatchProgress
import app.entity.WatchHistoryEntity
import kotlin.time.Duration
import kotlin.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass
import dao.WatchHistoryDao

/**
 * Holds only the database and the adapter built in init; every other piece of state is a local
 * statement that each method opens and closes itself.
 */
class WatchHistoryDao_Impl(
    private val database: RoomDatabase,
) : WatchHistoryDao {
    /**
     * Shared by saveItem and deleteAll. Room's upsert first runs the INSERT below and, when that
     * insert fails on a unique or primary-key conflict, runs the UPDATE instead, so a conflicting
     * row has its columns overwritten rather than duplicated.
     */
    private val upsertAdapter: EntityUpsertAdapter<WatchHistoryEntity>

    init {
        // Built once per DAO instance and reused for every upsert; the two anonymous adapters
        // supply the SQL and the binding for the insert half and the update half.
        this.upsertAdapter =
            EntityUpsertAdapter(object : EntityInsertAdapter<WatchHistoryEntity>() {
                // The 13 column names here, the 13 placeholders and the bind indices below must
                // stay in the same order; adding a column means extending all three, or values
                // shift into the wrong columns.
                override fun createQuery(): String = "INSERT INTO `watch_history` (`userId`,`videoId`,`videoTitle`,`videoThumbnail`,`episodeIndex`,`episodeTitle`,`episodeCount`,`sourceCode`,`lastPlayedAt`,`isSyncedToServer`,`progress_position`,`progress_duration`,`progress_isCompleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

                // Called by Room for each entity being inserted; indices 1 to 13 follow the column
                // order of the INSERT above.
                override fun bind(statement: SQLiteStatement, entity: WatchHistoryEntity) {
                    statement.bindLong(1, entity.userId.toLong())
                    // VideoId is stored as its plain integer value, and every read rebuilds the
                    // wrapper from that integer.
                    statement.bindLong(2, entity.videoId.value.toLong())
                    statement.bindText(3, entity.videoTitle)
                    statement.bindText(4, entity.videoThumbnail)
                    statement.bindLong(5, entity.episodeIndex.toLong())
                    statement.bindText(6, entity.episodeTitle)
                    statement.bindLong(7, entity.episodeCount.toLong())
                    statement.bindText(8, entity.sourceCode)
                    // When TimeConverters yields null, the column gets SQL NULL instead of a
                    // number. Reads hand that NULL back to TimeConverters.toInstant and raise an
                    // error if it yields null, so such a row can make every reading method fail.
                    val _tmp: Long? = TimeConverters.fromInstant(entity.lastPlayedAt)
                    if (_tmp == null) {
                        statement.bindNull(9)
                    } else {
                        statement.bindLong(9, _tmp)
                    }
                    // Booleans are stored as 1 or 0; reads treat any non-zero value as true, so 0
                    // is the only false.
                    val _tmp_1: Int = if (entity.isSyncedToServer) 1 else 0
                    statement.bindLong(10, _tmp_1.toLong())
                    // The embedded WatchProgress is flattened into the three progress_ columns at
                    // indices 11 to 13; position and duration follow the same null-to-NULL rule as
                    // lastPlayedAt.
                    val _tmp_2: Long? = TimeConverters.fromDuration(entity.progress.position)
                    if (_tmp_2 == null) {
                        statement.bindNull(11)
                    } else {
                        statement.bindLong(11, _tmp_2)
                    }
                    val _tmp_3: Long? = TimeConverters.fromDuration(entity.progress.duration)
                    if (_tmp_3 == null) {
                        statement.bindNull(12)
                    } else {
                        statement.bindLong(12, _tmp_3)
                    }
                    val _tmp_4: Int = if (entity.progress.isCompleted) 1 else 0
                    statement.bindLong(13, _tmp_4.toLong())
                }
            }, object : EntityDeleteOrUpdateAdapter<WatchHistoryEntity>() {
                // Runs only when the INSERT conflicts. The WHERE clause picks the row by userId,
                // videoId, episodeIndex and sourceCode, all taken from the entity being saved.
                override fun createQuery(): String = "UPDATE `watch_history` SET `userId` = ?,`videoId` = ?,`videoTitle` = ?,`videoThumbnail` = ?,`episodeIndex` = ?,`episodeTitle` = ?,`episodeCount` = ?,`sourceCode` = ?,`lastPlayedAt` = ?,`isSyncedToServer` = ?,`progress_position` = ?,`progress_duration` = ?,`progress_isCompleted` = ? WHERE `userId` = ? AND `videoId` = ? AND `episodeIndex` = ? AND `sourceCode` = ?"

                override fun bind(
                    statement: SQLiteStatement,
                    entity: WatchHistoryEntity,
                ) {
                    // Indices 1 to 13 repeat the INSERT binding exactly, so the two bind methods
                    // must be edited together.
                    statement.bindLong(1, entity.userId.toLong())
                    statement.bindLong(2, entity.videoId.value.toLong())
                    statement.bindText(3, entity.videoTitle)
                    statement.bindText(4, entity.videoThumbnail)
                    statement.bindLong(5, entity.episodeIndex.toLong())
                    statement.bindText(6, entity.episodeTitle)
                    statement.bindLong(7, entity.episodeCount.toLong())
                    statement.bindText(8, entity.sourceCode)
                    val _tmp: Long? = TimeConverters.fromInstant(entity.lastPlayedAt)
                    if (_tmp == null) {
                        statement.bindNull(9)
                    } else {
                        statement.bindLong(9, _tmp)
                    }
                    val _tmp_1: Int = if (entity.isSyncedToServer) 1 else 0
                    statement.bindLong(10, _tmp_1.toLong())
                    val _tmp_2: Long? = TimeConverters.fromDuration(entity.progress.position)
                    if (_tmp_2 == null) {
                        statement.bindNull(11)
                    } else {
                        statement.bindLong(11, _tmp_2)
                    }
                    val _tmp_3: Long? = TimeConverters.fromDuration(entity.progress.duration)
                    if (_tmp_3 == null) {
                        statement.bindNull(12)
                    } else {
                        statement.bindLong(12, _tmp_3)
                    }
                    val _tmp_4: Int = if (entity.progress.isCompleted) 1 else 0
                    statement.bindLong(13, _tmp_4.toLong())
                    // Indices 14 to 17 fill the WHERE clause from the same entity. The four key
                    // columns in SET are therefore rewritten with the values they already hold,
                    // and only the other nine columns change.
                    statement.bindLong(14, entity.userId.toLong())
                    statement.bindLong(15, entity.videoId.value.toLong())
                    statement.bindLong(16, entity.episodeIndex.toLong())
                    statement.bindText(17, entity.sourceCode)
                }
            })
    }

    /**
     * Only deletes: it removes the user's rows whose videoId is in itemIds, across every episode
     * and source of those videos. With userId 7 and itemIds [3, 5], the SQL ends in WHERE userId =
     * ? AND videoId IN (?,?) and is bound as 7, 3, 5.
     */
    override suspend fun updateAll(
        userId: Int,
        itemIds: List<Int>,
    ): Unit = androidx.room.util.performSuspending(
        db = database,
        isReadOnly = false,
        inTransaction = true,
    ) { _connection: SQLiteConnection ->
        val _sql: String =
            buildString {
                // The newlines and indentation are part of the SQL text and SQLite ignores them.
                // The text must still keep exactly one ? before the IN list so that the binding
                // below lines up.
                appendLine()
                append("    DELETE FROM watch_history")
                appendLine()
                append("    WHERE userId = ")
                append("?")
                appendLine()
                append("    AND videoId IN (")
                // Appends one ? per element, separated by commas, so the placeholder count always
                // equals itemIds.size. An empty list yields IN (), which SQLite accepts and which
                // matches no row, so the call deletes nothing. A list longer than SQLite's
                // host-parameter limit makes prepare throw before anything is deleted.
                appendPlaceholders(this, itemIds.size)
                append(")")
                appendLine()
                append("    ")
            }
        val _stmt: SQLiteStatement = _connection.prepare(_sql)

        try {
            // Index 1 is the userId and list elements start at index 2, so element k (counting
            // from 0) lands on index k + 2, matching the placeholders in order.
            var _argIndex = 1
            _stmt.bindLong(_argIndex, userId.toLong())
            _argIndex = 2

            // Elements are bound in list order; a duplicate id is simply bound twice, which an IN
            // test tolerates.
            for (_item: Int in itemIds) {
                _stmt.bindLong(_argIndex, _item.toLong())
                _argIndex++
            }

            // A single step executes the DELETE; no rows come back and the number of deleted rows
            // is not read.
            _stmt.step()
        } finally {
            // Closing in finally releases the statement even when binding or stepping throws; the
            // exception still propagates and performSuspending ends the transaction without
            // committing.
            _stmt.close()
        }
    }

    /**
     * Also only deletes, but keeps the listed videos instead of removing them: every row of the
     * user whose videoId is not in itemIds is deleted. With itemIds [3, 5], rows for videos 3 and
     * 5 stay and rows for video 9 go; rows of other users are never touched.
     */
    override suspend fun insertAll(
        userId: Int,
        itemIds: List<Int>,
    ): Unit = androidx.room.util.performSuspending(
        db = database,
        isReadOnly = false,
        inTransaction = true,
    ) { _connection: SQLiteConnection ->
        val _sql: String =
            buildString {
                appendLine()
                append("    DELETE FROM watch_history")
                appendLine()
                append("    WHERE userId = ")
                append("?")
                appendLine()
                // NOT IN over an empty list is true for every row, so an empty itemIds deletes all
                // of the user's history, the same effect as removeAt. Only bound integers enter
                // the list, so no NULL can make the test unknown.
                append("    AND videoId NOT IN (")
                appendPlaceholders(this, itemIds.size)
                append(")")
                appendLine()
                append("    ")
            }
        val _stmt: SQLiteStatement = _connection.prepare(_sql)

        try {
            var _argIndex = 1
            _stmt.bindLong(_argIndex, userId.toLong())
            _argIndex = 2

            for (_item: Int in itemIds) {
                _stmt.bindLong(_argIndex, _item.toLong())
                _argIndex++
            }

            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /**
     * Writes rather than deletes: each entity in the list is upserted through upsertAdapter. The
     * whole list runs in one transaction, so an exception on any element discards the rows written
     * before it. An empty list writes nothing.
     */
    override suspend fun deleteAll(entities: List<WatchHistoryEntity>): Unit =
        androidx.room.util.performSuspending(
            db = database,
            isReadOnly = false,
            inTransaction = true,
        ) { _connection: SQLiteConnection ->
            upsertAdapter.upsert(_connection, entities)
        }

    /**
     * Returns, for one user, the newest row of each video, newest first, keeping only those newest
     * rows still flagged isSyncedToServer = 0. The sync filter applies after the newest row is
     * chosen. If video 3 has an unsynced row at t=100 and a synced row at t=200, the subquery
     * picks t=200, the outer filter drops it, and video 3 is absent. Two rows of a video that
     * share the maximal lastPlayedAt are both returned.
     */
    override suspend fun findById(userId: Int): List<WatchHistoryEntity> =
        androidx.room.util.performSuspending(
            db = database,
            isReadOnly = true,
            inTransaction = false,
        ) { _connection: SQLiteConnection ->
            val _sql: String =
                "\n    SELECT * FROM watch_history\n    WHERE userId = ?\n    AND isSyncedToServer = 0\n    AND (videoId, lastPlayedAt) IN (\n      SELECT videoId, MAX(lastPlayedAt)\n      FROM watch_history\n      WHERE userId = ?\n      GROUP BY videoId\n    )\n    ORDER BY lastPlayedAt DESC\n    "
            val _stmt: SQLiteStatement = _connection.prepare(_sql)

            try {
                var _argIndex = 1
                // The same userId fills both placeholders: the outer WHERE and the subquery.
                // Leaving the second one unbound would make it NULL, and the subquery would then
                // match no row.
                _stmt.bindLong(_argIndex, userId.toLong())
                _argIndex = 2
                _stmt.bindLong(_argIndex, userId.toLong())

                // Columns are located by name in the SELECT * result, so the table's column order
                // does not matter; a renamed or dropped column throws here before any row is read.
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")

                val _columnIndexOfVideoId: Int = getColumnIndexOrThrow(_stmt, "videoId")

                val _columnIndexOfVideoTitle: Int = getColumnIndexOrThrow(_stmt, "videoTitle")

                val _columnIndexOfVideoThumbnail: Int =
                    getColumnIndexOrThrow(_stmt, "videoThumbnail")

                val _columnIndexOfEpisodeIndex: Int = getColumnIndexOrThrow(_stmt, "episodeIndex")

                val _columnIndexOfEpisodeTitle: Int = getColumnIndexOrThrow(_stmt, "episodeTitle")

                val _columnIndexOfEpisodeCount: Int = getColumnIndexOrThrow(_stmt, "episodeCount")

                val _columnIndexOfSourceCode: Int = getColumnIndexOrThrow(_stmt, "sourceCode")

                val _columnIndexOfLastPlayedAt: Int = getColumnIndexOrThrow(_stmt, "lastPlayedAt")

                val _columnIndexOfIsSyncedToServer: Int =
                    getColumnIndexOrThrow(_stmt, "isSyncedToServer")

                val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "progress_position")

                val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "progress_duration")

                val _columnIndexOfCompleted: Int =
                    getColumnIndexOrThrow(_stmt, "progress_isCompleted")

                // Stays empty when no row matches; the method then returns an empty list, never
                // null.
                val _result: MutableList<WatchHistoryEntity> = mutableListOf()

                // step advances one row per iteration and returns false after the last row, ending
                // the loop.
                while (_stmt.step()) {
                    val _item: WatchHistoryEntity

                    val _tmpUserId: Int
                    // The value is read as a 64-bit integer and narrowed with toInt, so a stored
                    // value outside the Int range wraps instead of failing.
                    _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()

                    val _tmpVideoId: VideoId
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfVideoId).toInt()

                    // The raw integer is rewrapped as VideoId, the reverse of storing
                    // videoId.value on write.
                    _tmpVideoId = VideoId(_tmp)
                    val _tmpVideoTitle: String
                    _tmpVideoTitle = _stmt.getText(_columnIndexOfVideoTitle)

                    val _tmpVideoThumbnail: String
                    _tmpVideoThumbnail = _stmt.getText(_columnIndexOfVideoThumbnail)

                    val _tmpEpisodeIndex: Int
                    _tmpEpisodeIndex = _stmt.getLong(_columnIndexOfEpisodeIndex).toInt()

                    val _tmpEpisodeTitle: String
                    _tmpEpisodeTitle = _stmt.getText(_columnIndexOfEpisodeTitle)

                    val _tmpEpisodeCount: Int
                    _tmpEpisodeCount = _stmt.getLong(_columnIndexOfEpisodeCount).toInt()

                    val _tmpSourceCode: String
                    _tmpSourceCode = _stmt.getText(_columnIndexOfSourceCode)

                    val _tmpLastPlayedAt: Instant
                    val _tmp_1: Long?
                    if (_stmt.isNull(_columnIndexOfLastPlayedAt)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getLong(_columnIndexOfLastPlayedAt)
                    }
                    // A NULL column becomes a null Long here. A null from toInstant is rejected
                    // with error(), which throws IllegalStateException and aborts the whole read,
                    // not just this row.
                    val _tmp_2: Instant? = TimeConverters.toInstant(_tmp_1)
                    if (_tmp_2 == null) {
                        error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
                    } else {
                        _tmpLastPlayedAt = _tmp_2
                    }
                    val _tmpIsSyncedToServer: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _stmt.getLong(_columnIndexOfIsSyncedToServer).toInt()
                    _tmpIsSyncedToServer = _tmp_3 != 0
                    val _tmpProgress: WatchProgress
                    val _tmpPosition: Duration
                    val _tmp_4: Duration?
                    val _tmp_5: Long?
                    if (_stmt.isNull(_columnIndexOfPosition)) {
                        _tmp_5 = null
                    } else {
                        _tmp_5 = _stmt.getLong(_columnIndexOfPosition)
                    }
                    // Position and duration follow the same rule: each must convert to a non-null
                    // Duration, or the read fails.
                    _tmp_4 = TimeConverters.toDuration(_tmp_5)
                    if (_tmp_4 == null) {
                        error("Expected NON-NULL 'kotlin.time.Duration', but it was NULL.")
                    } else {
                        _tmpPosition = _tmp_4
                    }
                    val _tmpDuration: Duration
                    val _tmp_6: Duration?
                    val _tmp_7: Long?
                    if (_stmt.isNull(_columnIndexOfDuration)) {
                        _tmp_7 = null
                    } else {
                        _tmp_7 = _stmt.getLong(_columnIndexOfDuration)
                    }
                    _tmp_6 = TimeConverters.toDuration(_tmp_7)
                    if (_tmp_6 == null) {
                        error("Expected NON-NULL 'kotlin.time.Duration', but it was NULL.")
                    } else {
                        _tmpDuration = _tmp_6
                    }
                    val _tmpCompleted: Boolean
                    val _tmp_8: Int
                    _tmp_8 = _stmt.getLong(_columnIndexOfCompleted).toInt()
                    _tmpCompleted = _tmp_8 != 0
                    // The three progress_ columns are folded back into one WatchProgress, the
                    // reverse of the flattening in the adapters.
                    _tmpProgress =
                        WatchProgress(
                            position = _tmpPosition,
                            duration = _tmpDuration,
                            isCompleted = _tmpCompleted,
                        )
                    // Every column read above feeds the entity and nothing is defaulted, so the
                    // entity mirrors the stored row, including isSyncedToServer.
                    _item =
                        WatchHistoryEntity(
                            userId = _tmpUserId,
                            videoId = _tmpVideoId,
                            videoTitle = _tmpVideoTitle,
                            videoThumbnail = _tmpVideoThumbnail,
                            episodeIndex = _tmpEpisodeIndex,
                            episodeTitle = _tmpEpisodeTitle,
                            episodeCount = _tmpEpisodeCount,
                            sourceCode = _tmpSourceCode,
                            progress = _tmpProgress,
                            lastPlayedAt = _tmpLastPlayedAt,
                            isSyncedToServer = _tmpIsSyncedToServer,
                        )
                    _result.add(_item)
                }

                _result
            } finally {
                // The statement is closed before performSuspending returns, so the returned list
                // holds only plain entities and no open cursor.
                _stmt.close()
            }
        }

    /**
     * Not suspending: it returns a cold Flow from Room's createFlow. The Flow runs the query when
     * collected and again each time a write invalidates watch_history, emitting a fresh list each
     * time. It pages the same newest-row-per-video set as findById, without the sync filter. With
     * limit 20 and offset 40, it yields the 41st to 60th rows by lastPlayedAt descending. Ties on
     * the maximal time add extra rows and shift the page boundaries.
     */
    override fun observeRange(
        userId: Int,
        limit: Int,
        offset: Int,
    ): Flow<List<WatchHistoryEntity>> =
        createFlow(
            db = database,
            inTransaction = false,
            tableNames = arrayOf("watch_history"),
        ) { _connection: SQLiteConnection ->
            val _sql: String =
                "\n    SELECT * FROM watch_history\n    WHERE userId = ?\n    AND (videoId, lastPlayedAt) IN (\n      SELECT videoId, MAX(lastPlayedAt)\n      FROM watch_history\n      WHERE userId = ?\n      GROUP BY videoId\n    )\n    ORDER BY lastPlayedAt DESC\n    LIMIT ? OFFSET ?\n    "
            // Prepared anew on every run of the flow and closed at the end of that same run.
            val _stmt: SQLiteStatement = _connection.prepare(_sql)

            try {
                // Binding follows the placeholders in the SQL: outer userId, subquery userId, then
                // LIMIT and OFFSET. In SQLite a negative LIMIT means no upper bound, so limit -1
                // returns every row after the offset.
                var _argIndex = 1
                _stmt.bindLong(_argIndex, userId.toLong())
                _argIndex = 2
                _stmt.bindLong(_argIndex, userId.toLong())
                _argIndex = 3
                _stmt.bindLong(_argIndex, limit.toLong())
                _argIndex = 4
                _stmt.bindLong(_argIndex, offset.toLong())

                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")

                val _columnIndexOfVideoId: Int = getColumnIndexOrThrow(_stmt, "videoId")

                val _columnIndexOfVideoTitle: Int = getColumnIndexOrThrow(_stmt, "videoTitle")

                val _columnIndexOfVideoThumbnail: Int =
                    getColumnIndexOrThrow(_stmt, "videoThumbnail")

                val _columnIndexOfEpisodeIndex: Int = getColumnIndexOrThrow(_stmt, "episodeIndex")

                val _columnIndexOfEpisodeTitle: Int = getColumnIndexOrThrow(_stmt, "episodeTitle")

                val _columnIndexOfEpisodeCount: Int = getColumnIndexOrThrow(_stmt, "episodeCount")

                val _columnIndexOfSourceCode: Int = getColumnIndexOrThrow(_stmt, "sourceCode")

                val _columnIndexOfLastPlayedAt: Int = getColumnIndexOrThrow(_stmt, "lastPlayedAt")

                val _columnIndexOfIsSyncedToServer: Int =
                    getColumnIndexOrThrow(_stmt, "isSyncedToServer")

                val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "progress_position")

                val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "progress_duration")

                val _columnIndexOfCompleted: Int =
                    getColumnIndexOrThrow(_stmt, "progress_isCompleted")

                // A new list is built on every run, so each emission is independent of the
                // previous one.
                val _result: MutableList<WatchHistoryEntity> = mutableListOf()

                while (_stmt.step()) {
                    val _item: WatchHistoryEntity

                    val _tmpUserId: Int
                    _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()

                    val _tmpVideoId: VideoId
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfVideoId).toInt()

                    _tmpVideoId = VideoId(_tmp)
                    val _tmpVideoTitle: String
                    _tmpVideoTitle = _stmt.getText(_columnIndexOfVideoTitle)

                    val _tmpVideoThumbnail: String
                    _tmpVideoThumbnail = _stmt.getText(_columnIndexOfVideoThumbnail)

                    val _tmpEpisodeIndex: Int
                    _tmpEpisodeIndex = _stmt.getLong(_columnIndexOfEpisodeIndex).toInt()

                    val _tmpEpisodeTitle: String
                    _tmpEpisodeTitle = _stmt.getText(_columnIndexOfEpisodeTitle)

                    val _tmpEpisodeCount: Int
                    _tmpEpisodeCount = _stmt.getLong(_columnIndexOfEpisodeCount).toInt()

                    val _tmpSourceCode: String
                    _tmpSourceCode = _stmt.getText(_columnIndexOfSourceCode)

                    val _tmpLastPlayedAt: Instant
                    val _tmp_1: Long?
                    if (_stmt.isNull(_columnIndexOfLastPlayedAt)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getLong(_columnIndexOfLastPlayedAt)
                    }
                    // A row that fails this check makes the query throw inside the flow, which
                    // ends the flow for its collector.
                    val _tmp_2: Instant? = TimeConverters.toInstant(_tmp_1)
                    if (_tmp_2 == null) {
                        error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
                    } else {
                        _tmpLastPlayedAt = _tmp_2
                    }
                    val _tmpIsSyncedToServer: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _stmt.getLong(_columnIndexOfIsSyncedToServer).toInt()
                    _tmpIsSyncedToServer = _tmp_3 != 0
                    val _tmpProgress: WatchProgress
                    val _tmpPosition: Duration
                    val _tmp_4: Duration?
                    val _tmp_5: Long?
                    if (_stmt.isNull(_columnIndexOfPosition)) {
                        _tmp_5 = null
                    } else {
                        _tmp_5 = _stmt.getLong(_columnIndexOfPosition)
                    }
                    _tmp_4 = TimeConverters.toDuration(_tmp_5)
                    if (_tmp_4 == null) {
                        error("Expected NON-NULL 'kotlin.time.Duration', but it was NULL.")
                    } else {
                        _tmpPosition = _tmp_4
                    }
                    val _tmpDuration: Duration
                    val _tmp_6: Duration?
                    val _tmp_7: Long?
                    if (_stmt.isNull(_columnIndexOfDuration)) {
                        _tmp_7 = null
                    } else {
                        _tmp_7 = _stmt.getLong(_columnIndexOfDuration)
                    }
                    _tmp_6 = TimeConverters.toDuration(_tmp_7)
                    if (_tmp_6 == null) {
                        error("Expected NON-NULL 'kotlin.time.Duration', but it was NULL.")
                    } else {
                        _tmpDuration = _tmp_6
                    }
                    val _tmpCompleted: Boolean
                    val _tmp_8: Int
                    _tmp_8 = _stmt.getLong(_columnIndexOfCompleted).toInt()
                    _tmpCompleted = _tmp_8 != 0
                    _tmpProgress =
                        WatchProgress(
                            position = _tmpPosition,
                            duration = _tmpDuration,
                            isCompleted = _tmpCompleted,
                        )
                    _item =
                        WatchHistoryEntity(
                            userId = _tmpUserId,
                            videoId = _tmpVideoId,
                            videoTitle = _tmpVideoTitle,
                            videoThumbnail = _tmpVideoThumbnail,
                            episodeIndex = _tmpEpisodeIndex,
                            episodeTitle = _tmpEpisodeTitle,
                            episodeCount = _tmpEpisodeCount,
                            sourceCode = _tmpSourceCode,
                            progress = _tmpProgress,
                            lastPlayedAt = _tmpLastPlayedAt,
                            isSyncedToServer = _tmpIsSyncedToServer,
                        )
                    _result.add(_item)
                }

                // This list is the value emitted for this run of the query.
                _result
            } finally {
                _stmt.close()
            }
        }

    /**
     * Deletes every history row of the user, synced or not, in one statement; a user with no rows
     * leaves the table unchanged.
     */
    override suspend fun removeAt(userId: Int): Unit =
        androidx.room.util.performSuspending(
            db = database,
            isReadOnly = false,
            inTransaction = true,
        ) { _connection: SQLiteConnection ->
            val _sql: String = "DELETE FROM watch_history WHERE userId = ?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)

            try {
                var _argIndex = 1
                _stmt.bindLong(_argIndex, userId.toLong())

                // One step runs the DELETE; the number of removed rows is not read.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

    /**
     * Looks up one row by exact match on userId, videoId, episodeIndex and sourceCode, the same
     * four columns the upsert's UPDATE uses to find a row. It returns null when none matches.
     */
    override suspend fun searchPage(
        userId: Int,
        videoId: Int,
        episodeIndex: Int,
        sourceCode: String,
    ): WatchHistoryEntity? =
        androidx.room.util.performSuspending(
            db = database,
            isReadOnly = true,
            inTransaction = false,
        ) { _connection: SQLiteConnection ->
            val _sql: String =
                "\n    SELECT * FROM watch_history\n    WHERE userId = ?\n    AND videoId = ?\n    AND episodeIndex = ?\n    AND sourceCode = ?\n    "
            val _stmt: SQLiteStatement = _connection.prepare(_sql)

            try {
                // The three integer parameters are bound as longs and sourceCode as text, in the
                // order userId, videoId, episodeIndex, sourceCode that the SQL expects.
                var _argIndex = 1
                _stmt.bindLong(_argIndex, userId.toLong())
                _argIndex = 2
                _stmt.bindLong(_argIndex, videoId.toLong())
                _argIndex = 3
                _stmt.bindLong(_argIndex, episodeIndex.toLong())
                _argIndex = 4
                _stmt.bindText(_argIndex, sourceCode)

                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")

                val _columnIndexOfVideoId: Int = getColumnIndexOrThrow(_stmt, "videoId")

                val _columnIndexOfVideoTitle: Int = getColumnIndexOrThrow(_stmt, "videoTitle")

                val _columnIndexOfVideoThumbnail: Int =
                    getColumnIndexOrThrow(_stmt, "videoThumbnail")

                val _columnIndexOfEpisodeIndex: Int = getColumnIndexOrThrow(_stmt, "episodeIndex")

                val _columnIndexOfEpisodeTitle: Int = getColumnIndexOrThrow(_stmt, "episodeTitle")

                val _columnIndexOfEpisodeCount: Int = getColumnIndexOrThrow(_stmt, "episodeCount")

                val _columnIndexOfSourceCode: Int = getColumnIndexOrThrow(_stmt, "sourceCode")

                val _columnIndexOfLastPlayedAt: Int = getColumnIndexOrThrow(_stmt, "lastPlayedAt")

                val _columnIndexOfIsSyncedToServer: Int =
                    getColumnIndexOrThrow(_stmt, "isSyncedToServer")

                val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "progress_position")

                val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "progress_duration")

                val _columnIndexOfCompleted: Int =
                    getColumnIndexOrThrow(_stmt, "progress_isCompleted")

                val _result: WatchHistoryEntity?
                if (_stmt.step()) {
                    val _tmpUserId: Int
                    _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()

                    val _tmpVideoId: VideoId
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfVideoId).toInt()

                    _tmpVideoId = VideoId(_tmp)
                    val _tmpVideoTitle: String
                    _tmpVideoTitle = _stmt.getText(_columnIndexOfVideoTitle)

                    val _tmpVideoThumbnail: String
                    _tmpVideoThumbnail = _stmt.getText(_columnIndexOfVideoThumbnail)

                    val _tmpEpisodeIndex: Int
                    _tmpEpisodeIndex = _stmt.getLong(_columnIndexOfEpisodeIndex).toInt()

                    val _tmpEpisodeTitle: String
                    _tmpEpisodeTitle = _stmt.getText(_columnIndexOfEpisodeTitle)

                    val _tmpEpisodeCount: Int
                    _tmpEpisodeCount = _stmt.getLong(_columnIndexOfEpisodeCount).toInt()

                    val _tmpSourceCode: String
                    _tmpSourceCode = _stmt.getText(_columnIndexOfSourceCode)

                    val _tmpLastPlayedAt: Instant
                    val _tmp_1: Long?
                    if (_stmt.isNull(_columnIndexOfLastPlayedAt)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getLong(_columnIndexOfLastPlayedAt)
                    }
                    val _tmp_2: Instant? = TimeConverters.toInstant(_tmp_1)
                    if (_tmp_2 == null) {
                        error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
                    } else {
                        _tmpLastPlayedAt = _tmp_2
                    }
                    val _tmpIsSyncedToServer: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _stmt.getLong(_columnIndexOfIsSyncedToServer).toInt()
                    _tmpIsSyncedToServer = _tmp_3 != 0
                    val _tmpProgress: WatchProgress
                    val _tmpPosition: Duration
                    val _tmp_4: Duration?
                    val _tmp_5: Long?
                    if (_stmt.isNull(_columnIndexOfPosition)) {
                        _tmp_5 = null
                    } else {
                        _tmp_5 = _stmt.getLong(_columnIndexOfPosition)
                    }
                    _tmp_4 = TimeConverters.toDuration(_tmp_5)
                    if (_tmp_4 == null) {
                        error("Expected NON-NULL 'kotlin.time.Duration', but it was NULL.")
                    } else {
                        _tmpPosition = _tmp_4
                    }
                    val _tmpDuration: Duration
                    val _tmp_6: Duration?
                    val _tmp_7: Long?
                    if (_stmt.isNull(_columnIndexOfDuration)) {
                        _tmp_7 = null
                    } else {
                        _tmp_7 = _stmt.getLong(_columnIndexOfDuration)
                    }
                    _tmp_6 = TimeConverters.toDuration(_tmp_7)
                    if (_tmp_6 == null) {
                        error("Expected NON-NULL 'kotlin.time.Duration', but it was NULL.")
                    } else {
                        _tmpDuration = _tmp_6
                    }
                    val _tmpCompleted: Boolean
                    val _tmp_8: Int
                    _tmp_8 = _stmt.getLong(_columnIndexOfCompleted).toInt()
                    _tmpCompleted = _tmp_8 != 0
                    _tmpProgress =
                        WatchProgress(
                            position = _tmpPosition,
                            duration = _tmpDuration,
                            isCompleted = _tmpCompleted,
                        )
                    _result =
                        WatchHistoryEntity(
                            userId = _tmpUserId,
                            videoId = _tmpVideoId,
                            videoTitle = _tmpVideoTitle,
                            videoThumbnail = _tmpVideoThumbnail,
                            episodeIndex = _tmpEpisodeIndex,
                            episodeTitle = _tmpEpisodeTitle,
                            episodeCount = _tmpEpisodeCount,
                            sourceCode = _tmpSourceCode,
                            progress = _tmpProgress,
                            lastPlayedAt = _tmpLastPlayedAt,
                            isSyncedToServer = _tmpIsSyncedToServer,
                        )
                } else {
                    // No row matched, so the caller gets null rather than an exception.
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }

    /**
     * Sets isSyncedToServer to 1 on the rows matching the four parameters and changes nothing
     * else, lastPlayedAt included. A newest row marked here therefore drops out of findById's
     * results. If no row matches, the UPDATE affects nothing and no error is raised.
     */
    override suspend fun queryPage(
        userId: Int,
        videoId: Int,
        episodeIndex: Int,
        sourceCode: String,
    ): Unit = androidx.room.util.performSuspending(
        db = database,
        isReadOnly = false,
        inTransaction = true,
    ) { _connection: SQLiteConnection ->
        val _sql: String =
            "\n    UPDATE watch_history\n    SET isSyncedToServer = 1\n    WHERE userId = ?\n    AND videoId = ?\n    AND episodeIndex = ?\n    AND sourceCode = ?\n    "
        val _stmt: SQLiteStatement = _connection.prepare(_sql)

        try {
            var _argIndex = 1
            _stmt.bindLong(_argIndex, userId.toLong())
            _argIndex = 2
            _stmt.bindLong(_argIndex, videoId.toLong())
            _argIndex = 3
            _stmt.bindLong(_argIndex, episodeIndex.toLong())
            _argIndex = 4
            _stmt.bindText(_argIndex, sourceCode)

            // The UPDATE runs in one step; the number of changed rows is not checked.
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /**
     * Returns the single newest row for one user and video, across all its episodes and sources,
     * or null if the user has none for that video. No sync filter applies. When two rows tie on
     * lastPlayedAt, SQLite decides which comes first, as the ORDER BY has no second key.
     */
    override suspend fun countRange(
        userId: Int,
        videoId: Int,
    ): WatchHistoryEntity? =
        androidx.room.util.performSuspending(
            db = database,
            isReadOnly = true,
            inTransaction = false,
        ) { _connection: SQLiteConnection ->
            val _sql: String =
                "\n    SELECT * FROM watch_history\n    WHERE userId = ?\n    AND videoId = ?\n    ORDER BY lastPlayedAt DESC\n    LIMIT 1\n    "
            val _stmt: SQLiteStatement = _connection.prepare(_sql)

            try {
                // userId is bound first and videoId second, in the SQL's placeholder order.
                var _argIndex = 1
                _stmt.bindLong(_argIndex, userId.toLong())
                _argIndex = 2
                _stmt.bindLong(_argIndex, videoId.toLong())

                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")

                val _columnIndexOfVideoId: Int = getColumnIndexOrThrow(_stmt, "videoId")

                val _columnIndexOfVideoTitle: Int = getColumnIndexOrThrow(_stmt, "videoTitle")

                val _columnIndexOfVideoThumbnail: Int =
                    getColumnIndexOrThrow(_stmt, "videoThumbnail")

                val _columnIndexOfEpisodeIndex: Int = getColumnIndexOrThrow(_stmt, "episodeIndex")

                val _columnIndexOfEpisodeTitle: Int = getColumnIndexOrThrow(_stmt, "episodeTitle")

                val _columnIndexOfEpisodeCount: Int = getColumnIndexOrThrow(_stmt, "episodeCount")

                val _columnIndexOfSourceCode: Int = getColumnIndexOrThrow(_stmt, "sourceCode")

                val _columnIndexOfLastPlayedAt: Int = getColumnIndexOrThrow(_stmt, "lastPlayedAt")

                val _columnIndexOfIsSyncedToServer: Int =
                    getColumnIndexOrThrow(_stmt, "isSyncedToServer")

                val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "progress_position")

                val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "progress_duration")

                val _columnIndexOfCompleted: Int =
                    getColumnIndexOrThrow(_stmt, "progress_isCompleted")

                val _result: WatchHistoryEntity?
                if (_stmt.step()) {
                    val _tmpUserId: Int
                    _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()

                    val _tmpVideoId: VideoId
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfVideoId).toInt()

                    _tmpVideoId = VideoId(_tmp)
                    val _tmpVideoTitle: String
                    _tmpVideoTitle = _stmt.getText(_columnIndexOfVideoTitle)

                    val _tmpVideoThumbnail: String
                    _tmpVideoThumbnail = _stmt.getText(_columnIndexOfVideoThumbnail)

                    val _tmpEpisodeIndex: Int
                    _tmpEpisodeIndex = _stmt.getLong(_columnIndexOfEpisodeIndex).toInt()

                    val _tmpEpisodeTitle: String
                    _tmpEpisodeTitle = _stmt.getText(_columnIndexOfEpisodeTitle)

                    val _tmpEpisodeCount: Int
                    _tmpEpisodeCount = _stmt.getLong(_columnIndexOfEpisodeCount).toInt()

                    val _tmpSourceCode: String
                    _tmpSourceCode = _stmt.getText(_columnIndexOfSourceCode)

                    val _tmpLastPlayedAt: Instant
                    val _tmp_1: Long?
                    if (_stmt.isNull(_columnIndexOfLastPlayedAt)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getLong(_columnIndexOfLastPlayedAt)
                    }
                    val _tmp_2: Instant? = TimeConverters.toInstant(_tmp_1)
                    if (_tmp_2 == null) {
                        error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
                    } else {
                        _tmpLastPlayedAt = _tmp_2
                    }
                    val _tmpIsSyncedToServer: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _stmt.getLong(_columnIndexOfIsSyncedToServer).toInt()
                    _tmpIsSyncedToServer = _tmp_3 != 0
                    val _tmpProgress: WatchProgress
                    val _tmpPosition: Duration
                    val _tmp_4: Duration?
                    val _tmp_5: Long?
                    if (_stmt.isNull(_columnIndexOfPosition)) {
                        _tmp_5 = null
                    } else {
                        _tmp_5 = _stmt.getLong(_columnIndexOfPosition)
                    }
                    _tmp_4 = TimeConverters.toDuration(_tmp_5)
                    if (_tmp_4 == null) {
                        error("Expected NON-NULL 'kotlin.time.Duration', but it was NULL.")
                    } else {
                        _tmpPosition = _tmp_4
                    }
                    val _tmpDuration: Duration
                    val _tmp_6: Duration?
                    val _tmp_7: Long?
                    if (_stmt.isNull(_columnIndexOfDuration)) {
                        _tmp_7 = null
                    } else {
                        _tmp_7 = _stmt.getLong(_columnIndexOfDuration)
                    }
                    _tmp_6 = TimeConverters.toDuration(_tmp_7)
                    if (_tmp_6 == null) {
                        error("Expected NON-NULL 'kotlin.time.Duration', but it was NULL.")
                    } else {
                        _tmpDuration = _tmp_6
                    }
                    val _tmpCompleted: Boolean
                    val _tmp_8: Int
                    _tmp_8 = _stmt.getLong(_columnIndexOfCompleted).toInt()
                    _tmpCompleted = _tmp_8 != 0
                    _tmpProgress =
                        WatchProgress(
                            position = _tmpPosition,
                            duration = _tmpDuration,
                            isCompleted = _tmpCompleted,
                        )
                    _result =
                        WatchHistoryEntity(
                            userId = _tmpUserId,
                            videoId = _tmpVideoId,
                            videoTitle = _tmpVideoTitle,
                            videoThumbnail = _tmpVideoThumbnail,
                            episodeIndex = _tmpEpisodeIndex,
                            episodeTitle = _tmpEpisodeTitle,
                            episodeCount = _tmpEpisodeCount,
                            sourceCode = _tmpSourceCode,
                            progress = _tmpProgress,
                            lastPlayedAt = _tmpLastPlayedAt,
                            isSyncedToServer = _tmpIsSyncedToServer,
                        )
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }

    /**
     * Upserts one entity through upsertAdapter inside a transaction. The entity is inserted, or,
     * when the insert conflicts, the row with the same four key columns has its other columns
     * overwritten.
     */
    override suspend fun saveItem(entity: WatchHistoryEntity): Unit =
        androidx.room.util.performSuspending(
            db = database,
            isReadOnly = false,
            inTransaction = true,
        ) { _connection: SQLiteConnection ->
            upsertAdapter.upsert(_connection, entity)
        }

    /**
     * Reports no converter classes for Room to supply, since TimeConverters is called directly by
     * name here rather than through a provided instance.
     */
    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
