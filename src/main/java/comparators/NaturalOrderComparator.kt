/*
 * Orders values by their own compareTo, and reversed() returns the shared reverse object.
 */
package comparators

internal object NaturalOrderComparator : Comparator<Comparable<Any?>> {
    override fun reversed(): Comparator<Comparable<Any?>> = ReverseNaturalOrderComparator

    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int = a.compareTo(b)
}
