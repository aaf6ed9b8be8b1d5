package app.data.domain

/**
 * 应用版本信息
 */
data class AppVersion(
    val versionCode: Long,
    val versionName: String,
    val updateTitle: String,
    val updateDescription: String,
    val downloadUrl: String,
    val isForceUpdate: Boolean
)
