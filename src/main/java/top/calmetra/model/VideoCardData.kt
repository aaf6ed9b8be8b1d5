package top.calmetra.model

//视频卡片信息
data class VideoCardData(
    val videoId: Int,
    val name: String,
    val imageUri: String,
    val remarks: String,
    val vodBlurb: String,
    val vodHits: Long,
    val categories: List<*>
)
