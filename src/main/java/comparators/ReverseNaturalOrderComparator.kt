/*
 * Swaps the arguments to give descending order, and reversed() returns the natural-order object.
 */
package comparators

internal object ReverseNaturalOrderComparator : Comparator<Comparable<Any?>> {
    override fun reversed(): Comparator<Comparable<Any?>> = NaturalOrderComparator

    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int = b.compareTo(a)
}
