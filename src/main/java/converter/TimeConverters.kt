package converter

import androidx.room.TypeConverter
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Instant

/**
 * Room converters of the watch_history columns: an Instant is stored as epoch milliseconds and a
 * Duration as whole milliseconds.
 */
object TimeConverters {
    @TypeConverter
    fun fromInstant(value: Instant?): Long? = value?.toEpochMilliseconds()

    @TypeConverter
    fun toInstant(value: Long?): Instant? = value?.let { Instant.fromEpochMilliseconds(it) }

    @TypeConverter
    fun fromDuration(value: Duration?): Long? = value?.inWholeMilliseconds

    @TypeConverter
    fun toDuration(value: Long?): Duration? = value?.milliseconds
}
