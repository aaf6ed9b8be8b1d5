/*
 * Decodes a danmaku record from API JSON, mapping snake_case keys to fields and reading color
 * through ColorSerializer, then converts it to the domain Danmaku.
 */
package app.data.api.dto

import androidx.compose.ui.graphics.Color
import app.data.domain.Danmaku
import app.data.domain.DanmakuMode
import cyc.data.userStore
import kotlinx.coroutines.flow.first
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import serializer.ColorSerializer
import kotlin.time.Duration.Companion.seconds

@Serializable
data class DanmakuDto(
    val id: Int,
    @SerialName("user_id")
    val userId: Int,
    @SerialName("user_ip")
    val userIp: String = "",
    val content: String,
    @Serializable(with = ColorSerializer::class)
    val color: Color,
    @SerialName("v_time")
    val vTime: String,
    @SerialName("create_time")
    val createTime: Long,
) {
    /**
     * Suspends until the current user id flow emits, so isOwn is true only for that user. A vTime
     * of "12.5" gives 12.5 seconds, a non-numeric one gives zero, and mode is always Rolling.
     */
    suspend fun toDanmaku() = Danmaku(
        id = id,
        userId = userId,
        content = content,
        mode = DanmakuMode.Rolling,
        color = color,
        displayTime = (vTime.toDoubleOrNull() ?: 0.0).seconds,
        createTime = createTime.seconds,
        isOwn = userId == userStore.getCurrentUserIdFlow().first(),
    )
}
