/*
 * Keeps one Room database for the process, built on first request under double-checked locking.
 * The volatile read skips the lock once INSTANCE is set, and the second check inside synchronized
 * stops two racing threads from each building one. Every accessor returns that object through
 * getInstance.
 */
package cyc.data

import androidx.room.Room
import app.core.AppContext

object AppDatabase {
    @Volatile
    private var INSTANCE: Database? = null
    private val lock = Any()

    fun getInstance(): Database {
        return INSTANCE ?: synchronized(lock) {
            INSTANCE ?: createDatabase().also { INSTANCE = it }
        }
    }

    // The same database under the names its callers use.
    @get:JvmName("instanceValue")
    val instance: Database get() = getInstance()

    fun instance(): Database = getInstance()

    private fun createDatabase(): Database {
        val context = AppContext.application.applicationContext
        val dbFile = context.getDatabasePath("cyc_app.db")
        return Room.databaseBuilder<Database>(
            context = context,
            name = dbFile.absolutePath
        ).let { configureDatabase(it) }
    }
}

fun getAppDatabase(): Database = AppDatabase.getInstance()
