/*
 * Implements DownloadItemDao over task_table: batch insert-or-replace of TaskItem rows, an
 * existence check per video id and index, a listing of rows that carry a task_id, and batch
 * deletion by uuid. Writes run through performSuspending inside a transaction, and reads run
 * read-only. needParse is stored as a 0/1 integer and a missing taskId as SQL NULL; getAll
 * reverses both mappings when it rebuilds TaskItem objects.
 */
package top.calmetra.cycapp.scene.download.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import localtasks.TaskItem

@Suppress("ktlint")
public class TaskDao_Impl(
  __db: RoomDatabase,
) : DownloadItemDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfTaskItem: EntityInsertAdapter<TaskItem>
  init {
    this.__db = __db
    this.__insertAdapterOfTaskItem = object : EntityInsertAdapter<TaskItem>() {
      // On a conflict with an existing row's unique key, the old row is replaced rather than the
      // insert failing.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `task_table` (`uuid`,`video_id`,`video_index`,`name`,`url`,`parsed_url`,`need_parse`,`task_id`) VALUES (?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: TaskItem) {
        statement.bindText(1, entity.uuid)
        statement.bindLong(2, entity.videoId.toLong())
        statement.bindLong(3, entity.videoIndex.toLong())
        statement.bindText(4, entity.name)
        statement.bindText(5, entity.url)
        statement.bindText(6, entity.parsedUrl)
        // SQLite has no boolean type, so true is stored as 1 and false as 0; getAll reads any
        // nonzero value back as true.
        val _tmp: Int = if (entity.needParse) 1 else 0
        statement.bindLong(7, _tmp.toLong())
        val _tmpTaskId: Long? = entity.taskId
        // A null taskId is stored as SQL NULL, which also keeps that row out of getAll's results.
        if (_tmpTaskId == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpTaskId)
        }
      }
    }
  }

  /**
   * The whole list is written inside one transaction, so a failure partway rolls back the rows
   * already inserted; an empty list writes nothing.
   */
  public override suspend fun insertAll(items: List<TaskItem>): Unit = performSuspending(__db, false, true) { `_connection` ->
    __insertAdapterOfTaskItem.insert(_connection, items)
  }

  public override suspend fun queryPage(videoId: Int, videoIndex: Int): Boolean {
    // EXISTS yields a single 0 or 1; for example, videoId 5 and videoIndex 2 with one matching row
    // gives 1, and the method returns true.
    val _sql: String = "SELECT EXISTS (SELECT * FROM task_table WHERE video_id IS ? AND video_index IS ?)"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, videoId.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, videoIndex.toLong())
        val _result: Boolean
        // EXISTS always produces one row, so the else branch only covers an empty result.
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp != 0
        } else {
          _result = false
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getAll(): List<TaskItem> {
    // IS NOT NULL returns only rows that were inserted with a taskId.
    val _sql: String = "SELECT * FROM task_table WHERE task_id IS NOT NULL"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfVideoId: Int = getColumnIndexOrThrow(_stmt, "video_id")
        val _columnIndexOfVideoIndex: Int = getColumnIndexOrThrow(_stmt, "video_index")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfParsedUrl: Int = getColumnIndexOrThrow(_stmt, "parsed_url")
        val _columnIndexOfNeedParse: Int = getColumnIndexOrThrow(_stmt, "need_parse")
        val _columnIndexOfTaskId: Int = getColumnIndexOrThrow(_stmt, "task_id")
        val _result: MutableList<TaskItem> = mutableListOf()
        // Each step reads one row; a query with no matches returns an empty list.
        while (_stmt.step()) {
          val _item: TaskItem
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpVideoId: Int
          _tmpVideoId = _stmt.getLong(_columnIndexOfVideoId).toInt()
          val _tmpVideoIndex: Int
          _tmpVideoIndex = _stmt.getLong(_columnIndexOfVideoIndex).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpParsedUrl: String
          _tmpParsedUrl = _stmt.getText(_columnIndexOfParsedUrl)
          val _tmpNeedParse: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfNeedParse).toInt()
          _tmpNeedParse = _tmp != 0
          val _tmpTaskId: Long?
          if (_stmt.isNull(_columnIndexOfTaskId)) {
            _tmpTaskId = null
          } else {
            _tmpTaskId = _stmt.getLong(_columnIndexOfTaskId)
          }
          _item = TaskItem(_tmpUuid,_tmpVideoId,_tmpVideoIndex,_tmpName,_tmpUrl,_tmpParsedUrl,_tmpNeedParse,_tmpTaskId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAll(uuids: List<String>) {
    // The IN list is built at call time with one placeholder per uuid, so three uuids give "uuid
    // IN (?,?,?)".
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM task_table WHERE uuid IN (")
    val _inputSize: Int = uuids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Uuids are bound in list order starting at index 1, matching the placeholders one for
        // one.
        var _argIndex: Int = 1
        for (_item: String in uuids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // A single step executes the DELETE, and its return value is ignored.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * No type converters are needed because booleans and nullable longs are mapped by hand in this
     * class.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
