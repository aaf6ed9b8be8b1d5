/*
 * Builds a comparator from an ordered list of key selectors. The comparator applies each selector
 * to both values, and the first non-zero result decides. A null key sorts before a non-null one.
 */
package comparators

fun <T> compareBy(vararg selectors: (T) -> Comparable<*>?): Comparator<T> {
    // At least one selector is required. An empty call throws IllegalArgumentException.
    require(selectors.isNotEmpty())
    return invokeSelectors(selectors)
}

private fun <T> invokeSelectors(functions: Array<out (T) -> Comparable<*>?>): Comparator<T> {
    return Comparator inner@{ a, b ->
        return@inner compareWithSelectors(a, b, functions)
    }
}

fun compareNullable(a: Comparable<Any?>?, b: Comparable<Any?>?): Int =
    when {
        a === b -> 0
        a == null -> -1
        b == null -> 1
        else -> a.compareTo(b)
    }

fun <T> compareWithSelectors(
    a: T,
    b: T,
    functions: Array<out (T) -> Comparable<*>?>
): Int {
    for (i in functions.indices) {
        val selector = functions[i]
        val aKey = selector.invoke(a)
        val bKey = selector.invoke(b)
        // The unchecked cast assumes both keys from one selector can be compared with each other.
        val comparison = compareNullable(aKey as Comparable<Any?>?, bKey as Comparable<Any?>?)
        if (comparison != 0) {
            return comparison
        }
    }
    return 0
}

fun <T : Comparable<T>> naturalOrder(): Comparator<T> = NaturalOrderComparator as Comparator<T>
