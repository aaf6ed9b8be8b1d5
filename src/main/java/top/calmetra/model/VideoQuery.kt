/*
 * Holds paging and filter parameters for a video listing, defaulting to page 1, 20 items per page,
 * no filters and time ordering.
 */
package top.calmetra.model

data class VideoQuery(
    val tid: Int,
    val page: Int = 1,
    val limit: Int = 20,
    val videoClass: String? = null,
    val area: String? = null,
    val lang: String? = null,
    val year: String? = null,
    val order: VideoQueryType = VideoQueryType.Time
) {

    // The category field is printed under its query name "class"
    override fun toString(): String =
        "VideoQuery(tid=$tid, page=$page, limit=$limit, class=$videoClass, area=$area, lang=$lang, year=$year, order=$order)"

    /**
     * Sort orders, each carrying a lowercase string value.
     */
    enum class VideoQueryType(val value: String) {
        Time("time"),
        Hits("hits"),
        Score("score")
    }
}
