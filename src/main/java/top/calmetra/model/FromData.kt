package top.calmetra.model

/**
 * 用于显示如：播放器 八哥
 *
 * 或 类型 动漫
 */
data class FromData(
    val code: String,
    val name: String,
    val count: Int
)
