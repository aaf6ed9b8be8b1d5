package formatter

import kotlin.time.Duration

/**
 * Time helpers of the player, history, comments and user screens: a duration as the player shows
 * it, and the current time in the server's unit (epoch seconds).
 */
object DurationFormatter {
    /** "mm:ss", or "h:mm:ss" from one hour on; a negative duration shows as 00:00. */
    fun format(duration: Duration): String {
        val totalSeconds = duration.inWholeSeconds.coerceAtLeast(0)
        val hours = totalSeconds / 3600
        val minutes = totalSeconds % 3600 / 60
        val seconds = totalSeconds % 60
        return if (hours > 0) "%d:%02d:%02d".format(hours, minutes, seconds)
        else "%02d:%02d".format(minutes, seconds)
    }

    /** Now, in epoch seconds, the unit of the server's times (a VIP group's end time). */
    fun now(): Long = System.currentTimeMillis() / 1000
}
