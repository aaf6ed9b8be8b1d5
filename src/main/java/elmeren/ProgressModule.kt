/*
 * Builds the Room database kept in progress.db and hands out its play-state DAO. The DAO method
 * needs a database from the first method.
 */
package elmeren

import android.content.Context
import androidx.room.Room
import top.calmetra.cycapp.ui.player.dao.PlayStateDao
import top.calmetra.cycapp.ui.player.dao.ProgressDatabase

class ProgressModule {

    /**
     * Each call builds a new database instance; nothing here caches it.
     */
    fun provideProgressDatabase(application: Context): ProgressDatabase {
        return Room.databaseBuilder(
            application,
            ProgressDatabase::class.java,
            "progress.db"
        ).build()
    }

    fun provideProgressDao(progressDatabase: ProgressDatabase): PlayStateDao {
        return progressDatabase.progressDao()
    }
}
