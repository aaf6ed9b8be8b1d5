/*
 * Pairs each sort mode with its lowercase string code in value.
 */
package top.calmetra.model

enum class SortType(val value: String) {
    HOT("hot"),
    TIME("time"),
}
