/*
 * Defines three kotlinx-datetime formats (HH:mm, MM-dd HH:mm and yyyy-MM-dd) and uses them to
 * render an instant as relative Chinese text. formatRelativeTime first checks elapsed seconds,
 * then calendar days in the system time zone, and finally falls back to absolute dates.
 */
package cyc.core.foundation.extensions

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format
import kotlinx.datetime.format.DateTimeFormatBuilder
import kotlinx.datetime.format.char
import kotlinx.datetime.toLocalDateTime
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

val timeFormat = LocalDateTime.Format { buildTimeFormat() }

val monthDayTimeFormat = LocalDateTime.Format { buildMonthDayTimeFormat() }

val dateFormat = LocalDateTime.Format { buildDateFormat() }

fun DateTimeFormatBuilder.WithDateTime.buildTimeFormat() {
    hour(); char(':'); minute()
}

fun DateTimeFormatBuilder.WithDateTime.buildMonthDayTimeFormat() {
    monthNumber(); char('-'); day(); char(' '); hour(); char(':'); minute()
}

fun DateTimeFormatBuilder.WithDateTime.buildDateFormat() {
    year(); char('-'); monthNumber(); char('-'); day()
}

/**
 * Compares calendar dates by epoch day, so the time of day is ignored; an offset of -1 means
 * target falls on the day before now.
 */
fun isDayOffset(now: LocalDateTime, target: LocalDateTime, offset: Int): Boolean {
    return target.date.toEpochDays() == now.date.toEpochDays() + offset
}

@OptIn(ExperimentalTime::class)
fun Instant.formatRelativeTime(): String {
    val nowInstant = kotlin.time.Clock.System.now()
    val diff = (nowInstant - this).inWholeSeconds
    val timeZone = TimeZone.currentSystemDefault()
    val now = nowInstant.toLocalDateTime(timeZone)
    val target = toLocalDateTime(timeZone)
    return when {
        diff < 60 -> "刚刚"
        diff < 3600 -> "${diff / 60} 分钟前"
        diff < 86400 -> "${diff / 3600} 小时前"
        // After 24 hours the calendar check decides: a time 30 hours back that lands on the
        // previous date reads "昨天 HH:mm", while one that misses both day checks falls through to
        // "N 天前".
        diff < 172800 && isDayOffset(now, target, -1) -> "昨天 ${target.format(timeFormat)}"
        diff < 259200 && isDayOffset(now, target, -2) -> "前天 ${target.format(timeFormat)}"
        diff < (5 * 86400) -> "${diff / 86400} 天前"
        now.year == target.year -> target.format(monthDayTimeFormat)
        else -> target.format(dateFormat)
    }
}
