/*
 * Holds one comment on a video, with its author, like count, reply count and pinned state.
 */
package app.data.domain

import kotlin.time.Duration

/**
 * Here createdAt is a Duration, and replies is a list whose element type is not fixed.
 */
data class Comment(
    val id: Int,
    val videoId: VideoId,
    val parentId: Int?,
    val userId: Int,
    val userNickname: String,
    val userAvatar: String?,
    val content: String,
    val likeCount: Int,
    val actualReplyCount: Long,
    val isPinned: Boolean,
    val createdAt: Duration,
    val replies: List<*>
)
