/*
 * Implements Room's runtime side of the download database: creating, dropping, opening and
 * checking the two tables, tracking changes to them and handing out DAOs. Room asks
 * createOpenDelegate for a delegate when it opens the database. That delegate builds the tables on
 * a fresh file, or else compares the column layout it expects with what SQLite reports and fails
 * the open on any difference. The tracker and clearAllTables name the same two tables, so a table
 * added later has to be added to the create, drop, validate, tracker and clear steps together.
 * Each DAO is built once, lazily, and then shared.
 */
package top.calmetra.cycapp.scene.download.dao

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass

public class DownloadDatabase_Impl : DownloadDatabase() {
    /**
     * Lazy, so each DAO is built on first request and the same instance is returned afterwards.
     */
    private val _localDao: Lazy<top.calmetra.cycapp.scene.download.dao.LocalDao_Impl> = lazy {
        LocalDao_Impl(this)
    }
    private val _taskDao: Lazy<top.calmetra.cycapp.scene.download.dao.TaskDao_Impl> = lazy {
        TaskDao_Impl(this)
    }
    public override fun createOpenDelegate(): RoomOpenDelegate {
        // Version 1 has to equal the @Database version, and the first hash is the identity written
        // into room_master_table below, which later opens compare against.
        val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
                "fe192456eb7028a9e5cb8b45bd7b93ef", "022b37b823c51e1b24f8a89e517c9304") {
            public override fun createAllTables(connection: SQLiteConnection) {
                connection.execSQL("CREATE TABLE IF NOT EXISTS `local_table` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `cover` TEXT NOT NULL, PRIMARY KEY(`id`))")
                // The primary key is (video_id, video_index), so a second row with the same video
                // id and index collides; task_id is the only nullable column.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `task_table` (`uuid` TEXT NOT NULL, `video_id` INTEGER NOT NULL, `video_index` INTEGER NOT NULL, `name` TEXT NOT NULL, `url` TEXT NOT NULL, `parsed_url` TEXT NOT NULL, `need_parse` INTEGER NOT NULL, `task_id` INTEGER DEFAULT NULL, PRIMARY KEY(`video_id`, `video_index`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // The fixed id 42 keeps a single identity row, and INSERT OR REPLACE overwrites
                // that row rather than adding another.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fe192456eb7028a9e5cb8b45bd7b93ef')")
            }

            // Drops only the entity tables; room_master_table is left in place.
            public override fun dropAllTables(connection: SQLiteConnection) {
                connection.execSQL("DROP TABLE IF EXISTS `local_table`")
                connection.execSQL("DROP TABLE IF EXISTS `task_table`")
            }

            public override fun onCreate(connection: SQLiteConnection) {
            }

            public override fun onOpen(connection: SQLiteConnection) {
                // Sets up change tracking on every open so that observers of the DAOs are told
                // about writes.
                internalInitInvalidationTracker(connection)
            }

            public override fun onPreMigrate(connection: SQLiteConnection) {
                // Removes FTS content-sync triggers before any migration runs.
                dropFtsSyncTriggers(connection)
            }

            public override fun onPostMigrate(connection: SQLiteConnection) {
            }

            public override fun onValidateSchema(connection: SQLiteConnection):
                    RoomOpenDelegate.ValidationResult {
                val _columnsLocalTable: MutableMap<String, TableInfo.Column> = mutableMapOf()
                // The Column arguments are name, type, not-null, primary-key position (0 when
                // outside the key, else 1-based), default value and origin; id is the only key
                // column.
                _columnsLocalTable.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsLocalTable.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsLocalTable.put("cover", TableInfo.Column("cover", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysLocalTable: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesLocalTable: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoLocalTable: TableInfo = TableInfo("local_table", _columnsLocalTable,
                        _foreignKeysLocalTable, _indicesLocalTable)
                val _existingLocalTable: TableInfo = read(connection, "local_table")
                // TableInfo equality compares columns, foreign keys and indices, so a changed
                // type, nullability or key position fails the open with both layouts in the
                // message.
                if (!_infoLocalTable.equals(_existingLocalTable)) {
                    return RoomOpenDelegate.ValidationResult(false,
                            "local_table(top.calmetra.cycapp.scene.download.model.LocalItem).\n Expected:\n" +
                            "$_infoLocalTable\n Found:\n$_existingLocalTable")
                }
                val _columnsTaskTable: MutableMap<String, TableInfo.Column> = mutableMapOf()
                _columnsTaskTable.put("uuid", TableInfo.Column("uuid", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                // video_id and video_index take key positions 1 and 2, in the same order as
                // PRIMARY KEY(video_id, video_index).
                _columnsTaskTable.put("video_id", TableInfo.Column("video_id", "INTEGER", true, 1,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTaskTable.put("video_index", TableInfo.Column("video_index", "INTEGER",
                        true, 2, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTaskTable.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTaskTable.put("url", TableInfo.Column("url", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTaskTable.put("parsed_url", TableInfo.Column("parsed_url", "TEXT", true,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTaskTable.put("need_parse", TableInfo.Column("need_parse", "INTEGER", true,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                // Nullable with default text "NULL", matching DEFAULT NULL in the CREATE
                // statement; any other default text here would fail validation against that table.
                _columnsTaskTable.put("task_id", TableInfo.Column("task_id", "INTEGER", false, 0,
                        "NULL", TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysTaskTable: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesTaskTable: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoTaskTable: TableInfo = TableInfo("task_table", _columnsTaskTable,
                        _foreignKeysTaskTable, _indicesTaskTable)
                val _existingTaskTable: TableInfo = read(connection, "task_table")
                if (!_infoTaskTable.equals(_existingTaskTable)) {
                    return RoomOpenDelegate.ValidationResult(false,
                            "task_table(top.calmetra.cycapp.scene.download.model.TaskItem).\n Expected:\n" +
                            "$_infoTaskTable\n Found:\n$_existingTaskTable")
                }
                // Both tables matched, so the open goes ahead.
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
        return _openDelegate
    }

    public override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
        // The shadow and view maps are empty because there are no FTS tables or views; writes to
        // either named table notify observers.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "local_table", "task_table")
    }

    public override fun clearAllTables() {
        // false says no table declares foreign keys, so the clear runs without foreign-key
        // handling.
        super.performClear(false, "local_table", "task_table")
    }

    public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
        // Keys are the DAO interfaces and values are the converter classes each implementation
        // says it needs.
        _typeConvertersMap.put(DownloadRecordDao::class, LocalDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(DownloadItemDao::class, TaskDao_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        // No auto-migration specs are declared, so this returns an empty set.
        val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
        return _autoMigrationSpecsSet
    }

    public override
            fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
            List<Migration> {
        // No auto-migrations exist at version 1, so Room receives an empty list.
        val _autoMigrations: MutableList<Migration> = mutableListOf()
        return _autoMigrations
    }

    /**
     * Both accessors return the shared lazy instance: localDao is backed by LocalDao_Impl and
     * taskDao by TaskDao_Impl.
     */
    public override fun localDao(): DownloadRecordDao = _localDao.value

    public override fun taskDao(): DownloadItemDao = _taskDao.value
}
