/*
 * Implements Database for Room. Its open delegate creates, drops and validates the watch_history
 * and users tables and carries the schema version and identity hashes Room checks against the
 * stored database. It also builds an invalidation tracker over both tables, clears them, and lists
 * the converters and auto-migrations, of which there are none. The DAO methods hand out lazily
 * built implementations, so each DAO object is made once per database instance on its first
 * request.
 */
package cyc.data

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import cyc.data.database.dao.UserDao_Impl
import cyc.data.database.dao.WatchHistoryDao_Impl
import dao.UserDao
import dao.WatchHistoryDao
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class Database_Impl : Database() {
  /**
   * Kotlin's lazy synchronizes by default, so concurrent first calls to watchHistoryDao still
   * share one WatchHistoryDao_Impl.
   */
  private val _watchHistoryDao: Lazy<WatchHistoryDao> = lazy {
    WatchHistoryDao_Impl(this)
  }

  private val _userDao: Lazy<UserDao> = lazy {
    UserDao_Impl(this)
  }

  public override fun createOpenDelegate(): RoomOpenDelegate {
    // The first hash equals the identity_hash that createAllTables writes into room_master_table,
    // so the two must change together with the schema.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
        "aa55368be21dfe8f33766fe02bc360fe", "86e8d971af025f296cd0a8ff0885059f") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // The composite primary key allows one row per user, video, episode index and source code;
        // saving the same four values again targets the existing row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `watch_history` (`userId` INTEGER NOT NULL, `videoId` INTEGER NOT NULL, `videoTitle` TEXT NOT NULL, `videoThumbnail` TEXT NOT NULL, `episodeIndex` INTEGER NOT NULL, `episodeTitle` TEXT NOT NULL, `episodeCount` INTEGER NOT NULL, `sourceCode` TEXT NOT NULL, `lastPlayedAt` INTEGER NOT NULL, `isSyncedToServer` INTEGER NOT NULL, `progress_position` INTEGER NOT NULL, `progress_duration` INTEGER NOT NULL, `progress_isCompleted` INTEGER NOT NULL, PRIMARY KEY(`userId`, `videoId`, `episodeIndex`, `sourceCode`))")
        // Each of these four single-column indexes must also appear in onValidateSchema under the
        // same name and column, or validation reports a mismatch.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_watch_history_lastPlayedAt` ON `watch_history` (`lastPlayedAt`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_watch_history_videoId` ON `watch_history` (`videoId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_watch_history_userId` ON `watch_history` (`userId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_watch_history_isSyncedToServer` ON `watch_history` (`isSyncedToServer`)")
        // userId alone is the key of users, and the group_ columns sit in the same row as the rest
        // of the user.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `users` (`userId` INTEGER NOT NULL, `username` TEXT NOT NULL, `nickname` TEXT NOT NULL, `email` TEXT NOT NULL, `avatarUrl` TEXT NOT NULL, `token` TEXT NOT NULL, `group_id` INTEGER NOT NULL, `group_name` TEXT NOT NULL, `group_endTime` INTEGER NOT NULL, PRIMARY KEY(`userId`))")
        // room_master_table keeps the identity hash under the fixed id 42, and INSERT OR REPLACE
        // leaves a single row if this runs again.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'aa55368be21dfe8f33766fe02bc360fe')")
      }

      // Only the two entity tables are dropped; their indexes go with them in SQLite, while
      // room_master_table is left in place.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `watch_history`")
        connection.execSQL("DROP TABLE IF EXISTS `users`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Hooks this connection into the tracker built by createInvalidationTracker, so writes to
      // the tracked tables can be reported to observers.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Clears FTS sync triggers before migrations run; this schema declares no FTS tables of its
      // own.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Builds the expected TableInfo of each table and compares it with what read finds on the
      // connection. The first mismatch returns an invalid result whose message prints both the
      // expected and found descriptions, and watch_history is checked before users.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsWatchHistory: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Column arguments are name, type, not-null, primary key position and default; positions 1
        // to 4 give the key order userId, videoId, episodeIndex, sourceCode, and 0 marks a column
        // outside the key.
        _columnsWatchHistory.put("userId", TableInfo.Column("userId", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWatchHistory.put("videoId", TableInfo.Column("videoId", "INTEGER", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWatchHistory.put("videoTitle", TableInfo.Column("videoTitle", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWatchHistory.put("videoThumbnail", TableInfo.Column("videoThumbnail", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWatchHistory.put("episodeIndex", TableInfo.Column("episodeIndex", "INTEGER", true,
            3, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWatchHistory.put("episodeTitle", TableInfo.Column("episodeTitle", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWatchHistory.put("episodeCount", TableInfo.Column("episodeCount", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWatchHistory.put("sourceCode", TableInfo.Column("sourceCode", "TEXT", true, 4, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWatchHistory.put("lastPlayedAt", TableInfo.Column("lastPlayedAt", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWatchHistory.put("isSyncedToServer", TableInfo.Column("isSyncedToServer", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWatchHistory.put("progress_position", TableInfo.Column("progress_position",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWatchHistory.put("progress_duration", TableInfo.Column("progress_duration",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWatchHistory.put("progress_isCompleted", TableInfo.Column("progress_isCompleted",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The expected foreign key set is empty, so a foreign key on the existing table makes the
        // comparison fail.
        val _foreignKeysWatchHistory: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesWatchHistory: MutableSet<TableInfo.Index> = mutableSetOf()
        // Each index is expected to be non-unique on one column in ascending order, matching the
        // CREATE INDEX statements in createAllTables.
        _indicesWatchHistory.add(TableInfo.Index("index_watch_history_lastPlayedAt", false,
            listOf("lastPlayedAt"), listOf("ASC")))
        _indicesWatchHistory.add(TableInfo.Index("index_watch_history_videoId", false,
            listOf("videoId"), listOf("ASC")))
        _indicesWatchHistory.add(TableInfo.Index("index_watch_history_userId", false,
            listOf("userId"), listOf("ASC")))
        _indicesWatchHistory.add(TableInfo.Index("index_watch_history_isSyncedToServer", false,
            listOf("isSyncedToServer"), listOf("ASC")))
        val _infoWatchHistory: TableInfo = TableInfo("watch_history", _columnsWatchHistory,
            _foreignKeysWatchHistory, _indicesWatchHistory)
        // read loads the live table's columns, foreign keys and indexes from the connection for
        // the comparison below.
        val _existingWatchHistory: TableInfo = read(connection, "watch_history")
        if (!_infoWatchHistory.equals(_existingWatchHistory)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |watch_history(cyc.data.database.entity.WatchHistoryEntity).
              | Expected:
              |""".trimMargin() + _infoWatchHistory + """
              |
              | Found:
              |""".trimMargin() + _existingWatchHistory)
        }
        // users expects userId as its only key column at position 1, with empty foreign key and
        // index sets.
        val _columnsUsers: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsUsers.put("userId", TableInfo.Column("userId", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("username", TableInfo.Column("username", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("nickname", TableInfo.Column("nickname", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("email", TableInfo.Column("email", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("avatarUrl", TableInfo.Column("avatarUrl", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("token", TableInfo.Column("token", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("group_id", TableInfo.Column("group_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("group_name", TableInfo.Column("group_name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("group_endTime", TableInfo.Column("group_endTime", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUsers: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesUsers: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoUsers: TableInfo = TableInfo("users", _columnsUsers, _foreignKeysUsers,
            _indicesUsers)
        val _existingUsers: TableInfo = read(connection, "users")
        if (!_infoUsers.equals(_existingUsers)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |users(cyc.data.database.entity.UserEntity).
              | Expected:
              |""".trimMargin() + _infoUsers + """
              |
              | Found:
              |""".trimMargin() + _existingUsers)
        }
        // Reached only when both tables match what the entities describe.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * No shadow tables or views are registered, so tracking covers exactly watch_history and users
   * under their own names.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "watch_history", "users")
  }

  public override fun clearAllTables() {
    // The false flag states that no foreign keys are involved, in line with the empty foreign key
    // sets checked during validation.
    super.performClear(false, "watch_history", "users")
  }

  /**
   * Maps each DAO class to the converter classes its implementation reports, so Room can check
   * that those converters are available.
   */
  public override fun getRequiredTypeConverterClasses(): Map<KClass<out Any>, List<KClass<out
      Any>>> {
    val _typeConvertersMap: MutableMap<KClass<out Any>, List<KClass<out Any>>> = mutableMapOf()
    _typeConvertersMap.put(WatchHistoryDao::class, WatchHistoryDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(UserDao::class, UserDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * The set is always empty: no auto-migration specs are needed for this schema.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Always returns an empty list, because no automatic migrations are defined for this schema.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each call returns the same DAO object, built on the first call.
   */
  public override fun watchHistoryDao(): WatchHistoryDao = _watchHistoryDao.value

  public override fun userDao(): UserDao = _userDao.value
}
