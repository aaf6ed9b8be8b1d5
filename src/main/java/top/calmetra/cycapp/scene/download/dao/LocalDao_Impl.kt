/*
 * Implements DownloadRecordDao over Room's local_table, writing a LocalItem through a reusable
 * insert adapter and reading one back by id. Both adapters are built once in init and reused on
 * every call. Each method runs through performSuspending on the same RoomDatabase: insert as a
 * write inside a transaction, findById as a read-only query without one.
 */
package top.calmetra.cycapp.scene.download.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import localtasks.LocalItem

@Suppress("ktlint")
public class LocalDao_Impl(
  __db: RoomDatabase,
) : DownloadRecordDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfLocalItem: EntityInsertAdapter<LocalItem>

  private val __deleteAdapterOfLocalItem: EntityDeleteOrUpdateAdapter<LocalItem>
  init {
    this.__db = __db
    // INSERT OR REPLACE makes an item whose id already exists overwrite the old row instead of
    // failing, so insert also serves as an update.
    this.__insertAdapterOfLocalItem = object : EntityInsertAdapter<LocalItem>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `local_table` (`id`,`title`,`cover`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: LocalItem) {
        // Bind positions 1 to 3 follow the column order named in the query text.
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.title)
        statement.bindText(3, entity.cover)
      }
    }
    this.__deleteAdapterOfLocalItem = object : EntityDeleteOrUpdateAdapter<LocalItem>() {
      protected override fun createQuery(): String = "DELETE FROM `local_table` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: LocalItem) {
        // Deletes match on id alone, so only that column is bound.
        statement.bindLong(1, entity.id.toLong())
      }
    }
  }

  public override suspend fun insert(item: LocalItem): Unit = performSuspending(__db, false, true) { `_connection` ->
    __insertAdapterOfLocalItem.insert(_connection, item)
  }

  public override suspend fun findById(id: Int): LocalItem {
    // IS behaves like = here because the bound id is never NULL.
    val _sql: String = "SELECT * FROM local_table WHERE id IS (?)"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        // Columns are looked up by name in the SELECT * result, so table column order does not
        // matter, and a missing column throws.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfCover: Int = getColumnIndexOrThrow(_stmt, "cover")
        val _result: LocalItem
        // Only the first row is read; no row throws rather than returning null, because the return
        // type is non-null.
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpCover: String
          _tmpCover = _stmt.getText(_columnIndexOfCover)
          _result = LocalItem(_tmpId,_tmpTitle,_tmpCover)
        } else {
          throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type 'top.calmetra.cycapp.scene.download.model.LocalItem'.")
        }
        _result
      } finally {
        // The finally block closes the statement on both the normal and the throwing path.
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * No type converters are needed because every column is a plain integer or text value.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
