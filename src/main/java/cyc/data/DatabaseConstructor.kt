/*
 * Lets Room instantiate Database by returning a new Database_Impl.
 */
package cyc.data

import androidx.room.RoomDatabaseConstructor

object DatabaseConstructor : RoomDatabaseConstructor<Database> {
    override fun initialize(): Database {
        return Database_Impl()
    }
}
