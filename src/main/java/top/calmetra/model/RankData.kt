/*
 * Immutable named ranking holding its list of VideoCardData entries.
 */
package top.calmetra.model

data class RankData(
    val name: String,
    val videoList: List<VideoCardData>
)
