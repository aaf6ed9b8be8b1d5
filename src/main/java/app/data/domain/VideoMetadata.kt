package app.data.domain

/**
 * 视频元数据（年份、地区、版本等）
 */
data class VideoMetadata(
    val year: String? = null,
    val area: String? = null,
    val version: String? = null
)
