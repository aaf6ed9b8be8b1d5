/*
 * Search result page; total is a separate Long and is not derived from the list size.
 */
package top.calmetra.model

data class SearchData(
    val total: Long,
    val data: List<VideoItemData>
)
