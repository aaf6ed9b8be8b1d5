/*
 * Declares the version 1 Room database holding VideoProgress rows and exposing PlayStateDao.
 */
package top.calmetra.cycapp.ui.player.dao

import androidx.room.Database
import androidx.room.RoomDatabase
import app.video.VideoProgress

@Database(entities = [VideoProgress::class], version = 1)
abstract class ProgressDatabase : RoomDatabase() {
    abstract fun progressDao(): PlayStateDao
}
