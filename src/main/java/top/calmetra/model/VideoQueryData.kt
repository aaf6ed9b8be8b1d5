/*
 * Bundles a list of video items with a pageSize value.
 */
package top.calmetra.model

data class VideoQueryData(
    val videoList: List<VideoItemData>,
    val pageSize: Long,
)
