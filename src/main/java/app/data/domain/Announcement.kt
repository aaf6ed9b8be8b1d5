package app.data.domain

/**
 * 业务模型
 */
data class Announcement(
    val id: Int,
    val title: String,
    val summary: String,
    val content: String,
    val createTimeMillis: Long,
    val isPinned: Boolean
)
