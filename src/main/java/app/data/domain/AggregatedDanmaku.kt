/*
 * Holds one server page of danmaku plus DanDanPlay matches, with paging and match status.
 */
package app.data.domain

data class AggregatedDanmaku(
    val serverItems: List<Danmaku>,
    val dandanPlayItems: List<Danmaku>,
    val dandanPlayEpisode: DanDanPlayEpisode?,
    val serverTotalCount: Int,
    val serverPage: Int,
    val serverPageSize: Int,
    val serverHasMore: Boolean,
    val dandanPlayStatus: DanDanPlayMatchStatus,
) {
    /**
     * Built once at construction; the stable sort keeps server items before DanDanPlay items at
     * equal display times.
     */
    val mergedItems: List<Danmaku> = (serverItems + dandanPlayItems).sortedWith(ItemTimeComparator())

    companion object

    class ItemTimeComparator : Comparator<Danmaku> {
        override fun compare(o1: Danmaku, o2: Danmaku): Int {
            return compareValues(o1.displayTime, o2.displayTime)
        }
    }
}
