package app.data.domain

/**
 * 视频统计数据（总播放、日/周/月播放）
 */
data class VideoStatistics(
    val totalHits: Long = 0L,
    val dailyHits: Long = 0L,
    val weeklyHits: Long = 0L,
    val monthlyHits: Long = 0L
)
