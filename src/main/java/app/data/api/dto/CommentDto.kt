package app.data.api.dto

import app.data.domain.Comment
import app.data.domain.VideoId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.time.Duration.Companion.seconds

@Serializable
data class CommentDto(
    @SerialName("id") val id: Int,
    @SerialName("vid") val videoId: Int,
    @SerialName("pid") val parentId: Int,
    @SerialName("user_id") val userId: Int,
    @SerialName("user_portrait") val userPortrait: String,
    @SerialName("name") val nickname: String,
    @SerialName("time") val time: Long,
    @SerialName("content") val content: String,
    @SerialName("up") val up: Int,
    @SerialName("reply") val reply: Long,
    @SerialName("child") val child: List<CommentDto>,
    @SerialName("top") val top: Boolean,
) {
    /**
     * The videoId argument is used for this comment and all nested replies, not the vid field. A
     * blank userPortrait becomes a null avatar.
     */
    fun toDomain(videoId: Int): Comment {
        val trimmedContent = content.trim()
        // time is read as seconds, so 90 becomes a duration of 1 minute 30 seconds.
        return Comment(
            id = id,
            videoId = VideoId(videoId),
            // A parent id of 0 marks a top-level comment
            parentId = parentId.takeIf { it != 0 },
            userId = userId,
            userNickname = nickname,
            userAvatar = userPortrait.takeUnless { it.isBlank() },
            content = trimmedContent,
            likeCount = up,
            actualReplyCount = reply,
            isPinned = top,
            createdAt = time.seconds,
            replies = child.map { dto -> dto.toDomain(videoId) },
        )
    }
}
