/*
 * Connects ProgressDatabase to SQLite through Room. On first open it creates the `progress` table,
 * its unique index, and Room's master table holding the schema identity. On each open it starts
 * invalidation tracking and checks the live table against the expected columns and index. Only
 * `progress` is tracked, which is what makes the DAO's flows re-query after writes. The DAO is
 * built lazily once, and there are no converters or auto-migrations.
 */
package top.calmetra.cycapp.ui.player.dao

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
public class ProgressDatabase_Impl : ProgressDatabase() {
  /**
   * Built on the first progressDao() call and returned for every later one; the default mode of
   * lazy builds it only once even under concurrent calls.
   */
  private val _progressDao: Lazy<PlayStateDao> = lazy {
    ProgressDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 1 must match the @Database version; the first hash is the same identity that
    // createAllTables writes into room_master_table.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "6b45188324f890c9e5f2b846fe53c5e9", "633d6fd15b1d8d25799e839cfc6f1b77") {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `progress` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `video_id` INTEGER NOT NULL, `video_index` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `is_local` INTEGER NOT NULL, `update_time` INTEGER NOT NULL)")
        // This unique index is what lets the DAO's INSERT OR REPLACE swap out an existing row for
        // the same video, index and local flag.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_progress_video_id_video_index_is_local` ON `progress` (`video_id`, `video_index`, `is_local`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Row id 42 holds the schema identity hash that Room reads back on later opens.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6b45188324f890c9e5f2b846fe53c5e9')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        // Only `progress` is dropped; room_master_table stays.
        connection.execSQL("DROP TABLE IF EXISTS `progress`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Must run on open so writes to `progress` reach the invalidation tracker and the DAO's
        // flows re-emit.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Builds the expected table description and compares it with what SQLite reports for
      // `progress`. Any difference in a column's type, nullability or primary-key position, or in
      // the index, fails the open with both descriptions in the message.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsProgress: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Only id has primary-key position 1; every column is NOT NULL with no default.
        _columnsProgress.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProgress.put("video_id", TableInfo.Column("video_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProgress.put("video_index", TableInfo.Column("video_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProgress.put("progress", TableInfo.Column("progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProgress.put("is_local", TableInfo.Column("is_local", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProgress.put("update_time", TableInfo.Column("update_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysProgress: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesProgress: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesProgress.add(TableInfo.Index("index_progress_video_id_video_index_is_local", true, listOf("video_id", "video_index", "is_local"), listOf("ASC", "ASC", "ASC")))
        val _infoProgress: TableInfo = TableInfo("progress", _columnsProgress, _foreignKeysProgress, _indicesProgress)
        val _existingProgress: TableInfo = read(connection, "progress")
        if (!_infoProgress.equals(_existingProgress)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |progress(top.calmetra.cycapp.ui.player.model.VideoProgress).
              | Expected:
              |""".trimMargin() + _infoProgress + """
              |
              | Found:
              |""".trimMargin() + _existingProgress)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // There are no FTS shadow tables or views, so `progress` is the only tracked table.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "progress")
  }

  public override fun clearAllTables() {
    // Deletes every row of `progress`; false says there are no foreign keys to handle.
    super.performClear(false, "progress")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Maps each DAO class to the converters it needs; here the list is empty.
    _typeConvertersMap.put(PlayStateDao::class, ProgressDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun progressDao(): PlayStateDao = _progressDao.value
}
