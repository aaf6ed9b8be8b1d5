/*
 * Describes one video's full details, including its play sources, collection flag and optional
 * collection type and history entry.
 */
package top.calmetra.model

/**
 * collectionType and historyData are nullable, so callers must handle their absence.
 */
data class VideoInfoData(
    val id: Int,
    val name: String,
    val subTitle: String,
    val tags: String,
    val year: String,
    val actor: String,
    val director: String,
    val writer: String,
    val pic: String,
    val weekday: String,
    val remarks: String,
    val area: String,
    val `class`: String,
    val playFrom: List<String>,
    val content: String,
    val collection: Boolean,
    val collectionType: VideoCollectionType?,
    val historyData: HistoryItemData?,
)
