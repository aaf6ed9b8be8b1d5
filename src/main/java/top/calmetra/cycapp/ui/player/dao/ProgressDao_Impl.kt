/*
 * Stores and reads per-video playback positions in the `progress` table through Room. Saves go
 * through one insert adapter that upserts a row keyed by video id, video index and local flag.
 * Reads either fetch one matching row once or return flows that re-run their query whenever
 * `progress` changes. Each read maps columns by name, turns the stored 0/1 back into a Boolean and
 * builds VideoProgress in the order id, videoId, videoIndex, progress, isLocal, updateTime.
 */
package top.calmetra.cycapp.ui.player.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import app.video.VideoProgress
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
public class ProgressDao_Impl(
  __db: RoomDatabase,
) : PlayStateDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfVideoProgress: EntityInsertAdapter<VideoProgress>
  init {
    this.__db = __db
    this.__insertAdapterOfVideoProgress = object : EntityInsertAdapter<VideoProgress>() {
      // nullif makes an id of 0 bind as NULL, so SQLite assigns a new AUTOINCREMENT id; OR REPLACE
      // first deletes any row that clashes on the unique (video_id, video_index, is_local) index,
      // so saving id 0 for video 5, index 2, local while row 7 holds that triple leaves one row
      // for it with a new id.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `progress` (`id`,`video_id`,`video_index`,`progress`,`is_local`,`update_time`) VALUES (nullif(?, 0),?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: VideoProgress) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.videoId.toLong())
        statement.bindLong(3, entity.videoIndex.toLong())
        statement.bindLong(4, entity.progress)
        // SQLite has no Boolean type, so the flag is stored as 1 or 0.
        val _tmp: Int = if (entity.isLocal) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        statement.bindLong(6, entity.updateTime)
      }
    }
  }

  /**
   * Runs read-only without a transaction and returns the row for this video, index and local flag,
   * or null if there is none; the unique index allows at most one match.
   */
  public override suspend fun setPlayState(
    videoId: Int,
    videoIndex: Int,
    isLocal: Boolean,
  ): VideoProgress? = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM progress WHERE video_id = ? AND video_index = ? AND is_local = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, videoId.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, videoIndex.toLong())
      _argIndex = 3
      val _tmp: Int = if (isLocal) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())
      // Positions are found by column name on the prepared statement, so the column order of
      // SELECT * does not matter; a missing column throws.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfVideoId: Int = getColumnIndexOrThrow(_stmt, "video_id")
      val _columnIndexOfVideoIndex: Int = getColumnIndexOrThrow(_stmt, "video_index")
      val _columnIndexOfProgress: Int = getColumnIndexOrThrow(_stmt, "progress")
      val _columnIndexOfIsLocal: Int = getColumnIndexOrThrow(_stmt, "is_local")
      val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_stmt, "update_time")
      val _result: VideoProgress?
      if (_stmt.step()) {
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpVideoId: Int
        _tmpVideoId = _stmt.getLong(_columnIndexOfVideoId).toInt()
        val _tmpVideoIndex: Int
        _tmpVideoIndex = _stmt.getLong(_columnIndexOfVideoIndex).toInt()
        val _tmpProgress: Long
        _tmpProgress = _stmt.getLong(_columnIndexOfProgress)
        val _tmpIsLocal: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfIsLocal).toInt()
        // Any nonzero stored value reads as true.
        _tmpIsLocal = _tmp_1 != 0
        val _tmpUpdateTime: Long
        _tmpUpdateTime = _stmt.getLong(_columnIndexOfUpdateTime)
        _result = VideoProgress(_tmpId,_tmpVideoId,_tmpVideoIndex,_tmpProgress,_tmpIsLocal,_tmpUpdateTime)
      } else {
        _result = null
      }
      _result
    } finally {
      // Closed in finally so the statement is released even when binding or reading throws.
      _stmt.close()
    }
  }

  /**
   * Emits all local rows for one video, over every index, and emits again after each change to
   * `progress`; the list is empty when there are none.
   */
  public override fun observePlayState(videoId: Int): Flow<List<VideoProgress>> {
    val _sql: String = "SELECT * FROM progress WHERE video_id = ? AND is_local = 1"
    return createFlow(__db, false, arrayOf("progress")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, videoId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfVideoId: Int = getColumnIndexOrThrow(_stmt, "video_id")
        val _columnIndexOfVideoIndex: Int = getColumnIndexOrThrow(_stmt, "video_index")
        val _columnIndexOfProgress: Int = getColumnIndexOrThrow(_stmt, "progress")
        val _columnIndexOfIsLocal: Int = getColumnIndexOrThrow(_stmt, "is_local")
        val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_stmt, "update_time")
        val _result: MutableList<VideoProgress> = mutableListOf()
        // Rows come in whatever order SQLite returns, since the query has no ORDER BY.
        while (_stmt.step()) {
          val _item: VideoProgress
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpVideoId: Int
          _tmpVideoId = _stmt.getLong(_columnIndexOfVideoId).toInt()
          val _tmpVideoIndex: Int
          _tmpVideoIndex = _stmt.getLong(_columnIndexOfVideoIndex).toInt()
          val _tmpProgress: Long
          _tmpProgress = _stmt.getLong(_columnIndexOfProgress)
          val _tmpIsLocal: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsLocal).toInt()
          _tmpIsLocal = _tmp != 0
          val _tmpUpdateTime: Long
          _tmpUpdateTime = _stmt.getLong(_columnIndexOfUpdateTime)
          _item = VideoProgress(_tmpId,_tmpVideoId,_tmpVideoIndex,_tmpProgress,_tmpIsLocal,_tmpUpdateTime)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits 1 while at least one local row exists and 0 otherwise; the query selects the constant 1
   * per row and only the first step is read, so the value is not a count.
   */
  public override fun observeAllPlayStates(): Flow<Int> {
    val _sql: String = "SELECT 1 FROM progress WHERE is_local = 1"
    return createFlow(__db, false, arrayOf("progress")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs the upsert in a write transaction; id 0 and duplicate keys are handled as the insert
   * statement above describes.
   */
  public override suspend fun savePlayState(progress: VideoProgress): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfVideoProgress.insert(_connection, progress)
  }

  public companion object {
    /**
     * VideoProgress needs no type converters, hence the empty list.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
