/*
 * Declares the version 1 Room schema with the watch history and user entities and time converters.
 * ConstructedBy names the object that instantiates the implementation, whose two DAO methods serve
 * the tables.
 */
package cyc.data

import androidx.room.ConstructedBy
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import converter.TimeConverters
import dao.UserDao
import dao.WatchHistoryDao
import app.entity.UserEntity
import app.entity.WatchHistoryEntity

@androidx.room.Database(entities = [WatchHistoryEntity::class, UserEntity::class], version = 1, exportSchema = true)
@ConstructedBy(DatabaseConstructor::class)
@TypeConverters(TimeConverters::class)
abstract class Database : RoomDatabase()
{
    abstract fun watchHistoryDao(): WatchHistoryDao

    abstract fun userDao(): UserDao
}
