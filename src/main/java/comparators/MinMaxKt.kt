/*
 * The vararg max and min helpers fold the extra values into the first one, pair by pair. A call
 * with no extras returns the first argument unchanged.
 */
package comparators

inline fun maxOfFloat(a: Float, vararg other: Float): Float {
    var result = a
    for (element in other) {
        result = maxOf(result, element)
    }
    return result
}

inline fun maxOfInt(a: Int, vararg other: Int): Int {
    var result = a
    for (element in other) {
        result = maxOf(result, element)
    }
    return result
}

inline fun maxOfLong(a: Long, vararg other: Long): Long {
    var result = a
    for (element in other) {
        result = maxOf(result, element)
    }
    return result
}

/**
 * Ties return a, so equal values keep the first argument.
 */
fun <T : Comparable<T>> maxOfComparable(a: T, b: T): T =
    if (a >= b) a else b

inline fun minOfFloat(a: Float, vararg other: Float): Float {
    var result = a
    for (element in other) {
        result = minOf(result, element)
    }
    return result
}
