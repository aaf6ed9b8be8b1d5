package top.calmetra.model

/**
 * 每一条历史记录
 */
data class HistoryVideoItemData(
    val vodId: Int,
    val name: String,
    val imageUri: String,
    val watchTime: Long,
    val lastPlayTime: Long,
    val totalTime: Long,
    val videoSectionName: String
)
