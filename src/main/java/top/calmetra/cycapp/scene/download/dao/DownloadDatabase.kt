/*
 * Declares a Room database at schema version 1 over the LocalItem and TaskItem entities, exposing
 * two DAO accessors.
 */
package top.calmetra.cycapp.scene.download.dao

import androidx.room.Database
import androidx.room.RoomDatabase
import localtasks.LocalItem
import localtasks.TaskItem

@Database(
    entities = [LocalItem::class, TaskItem::class],
    version = 1,
)
abstract class DownloadDatabase : RoomDatabase() {
    abstract fun taskDao(): DownloadItemDao
    abstract fun localDao(): DownloadRecordDao
}
