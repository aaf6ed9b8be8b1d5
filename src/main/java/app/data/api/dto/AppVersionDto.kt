package app.data.api.dto

import app.data.domain.AppVersion
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 版本信息的Dto类
 */
@Serializable
data class AppVersionDto(
    @SerialName("code")
    val versionCode: Long,
    @SerialName("name")
    val versionName: String,
    @SerialName("title")
    val updateTitle: String,
    @SerialName("desc")
    val updateDescription: String,
    @SerialName("url")
    val downloadUrl: String,
    @SerialName("force")
    val isForceUpdate: Boolean = false
) {
    /**
     * Copies each field one to one; when the JSON has no force key, the declared default makes
     * isForceUpdate false.
     */
    fun toDomain() = AppVersion(
        versionCode = versionCode,
        versionName = versionName,
        updateTitle = updateTitle,
        updateDescription = updateDescription,
        downloadUrl = downloadUrl,
        isForceUpdate = isForceUpdate
    )
}
