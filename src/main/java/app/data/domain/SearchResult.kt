/*
 * Holds search results, whose element type is not fixed, together with their total count.
 */
package app.data.domain

data class SearchResult(
    val results: List<*>,
    val total: Long
)
