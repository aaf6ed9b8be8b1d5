/*
 * Sort choices that DiscoverState maps to orderBy time, hits or score.
 */
package cyc.feature.home.discover

enum class SortType {
    LATEST,
    POPULAR,
    HIGH_RATED,
}
