/*
 * One page of discover results, with the overall total and page count.
 */
package app.data.domain

data class DiscoverQueryResult(
    val total: Int,
    val page: Int,
    val pageCount: Int,
    val videos: List<VideoDetail>,
)
