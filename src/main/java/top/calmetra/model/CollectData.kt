/*
 * Pairs a list of video items with a separate total count.
 */
package top.calmetra.model

data class CollectData(
    val total: Long,
    val data: List<VideoItemData>,
)
