/*
 * Finishes a Room builder with the bundled SQLite driver and AppDispatchers.Default as the query
 * context, then builds the database.
 */
package cyc.data

import androidx.room.RoomDatabase
import androidx.sqlite.driver.bundled.BundledSQLiteDriver
import cyc.core.foundation.concurrent.AppDispatchers

fun configureDatabase(builder: RoomDatabase.Builder<Database>): Database {
    return builder
        .setDriver(BundledSQLiteDriver())
        .setQueryCoroutineContext(AppDispatchers.Default)
        .build()
}
