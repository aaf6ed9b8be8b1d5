/*
 * Turns byte counts, rates and plain counts into short display strings: sizes step by 1024 up to
 * TB, and counts switch to 万 or 亿 units.
 */
package cyc.core.foundation.extensions

import java.util.Locale

fun formatFileSize(bytes: Long): String {
    val units = arrayOf("B", "KB", "MB", "GB", "TB")
    var value = bytes.toDouble()
    var index = 0
    // Example: 1536 divides once to 1.5 and prints as "1.5 KB"; once TB is reached the number just
    // keeps growing.
    while (value >= 1024 && index < units.lastIndex) {
        value /= 1024.0
        index++
    }
    return when (index) {
        0 -> String.format("%.0f %s", value, units[index])
        else -> String.format("%.1f %s", value, units[index])
    }
}

fun formatSpeed(bytesPerSecond: Long): String {
    return formatFileSize(bytesPerSecond) + "/s"
}

fun formatCount(count: Long): String {
    return when {
        count < 10000L -> count.toString()
        count < 100000000L -> formatDecimalWithUnit(count / 10000.0, "万")
        else -> formatDecimalWithUnit(count / 100000000.0, "亿")
    }
}

private fun formatDecimalWithUnit(value: Double, unit: String): String {
    // Rounds to one decimal place; Locale.US keeps the text parseable as a double
    val rounded = String.format(Locale.US, "%.1f", value).toDouble()
    // Whole results drop the decimal, so 20000 gives "2万" while 15000 gives "1.5万".
    return if (rounded % 1.0 == 0.0) {
        val intPart = rounded.toInt()
        "$intPart$unit"
    } else {
        val decimalStr = String.format("%.1f", rounded)
        "$decimalStr$unit"
    }
}
