package app.text

import kotlin.time.Duration

// Formats the duration as h:mm:ss, or as mm:ss when it is shorter than an hour.
fun formatDuration(duration: Duration): String {
    if (duration.isInfinite() || duration.isNegative()) return "00:00"
    val totalSec = duration.inWholeSeconds
    // For example, 3725 s gives "1:02:05" and 125 s gives "02:05".
    val hours = totalSec / 3600
    val min = (totalSec % 3600) / 60
    val sec = totalSec % 60
    return if (hours > 0) {
        String.format("%d:%02d:%02d", hours, min, sec)
    } else {
        String.format("%02d:%02d", min, sec)
    }
}

fun isPositiveDuration(d: Duration): Boolean = !d.isInfinite() && !d.isNegative() && d.inWholeSeconds >= 1
