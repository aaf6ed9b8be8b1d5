/*
 * Maps a comment to a list content type from its pinned state and whether actualReplyCount is
 * positive; classify never produces SafeArea.
 */
package cyc.feature.player.component.comment

import app.data.domain.Comment

/**
 * 评论列表内容类型
 */
internal enum class CommentListContentType {
    /** 普通评论（无置顶、无回复） */
    Normal,
    /** 置顶评论（无回复） */
    Pinned,
    /** 带回复的普通评论 */
    NormalWithReply,
    /** 带回复的置顶评论 */
    PinnedWithReply,
    /** 安全区域 */
    SafeArea;

    companion object {
        /**
         * 根据评论数据类型决定内容类型
         */
        fun classify(comment: Comment): CommentListContentType {
            return when {
                // Pinned is checked first, so a pinned comment with replies becomes
                // PinnedWithReply, never NormalWithReply.
                comment.isPinned -> {
                    if (comment.actualReplyCount > 0) PinnedWithReply else Pinned
                }
                comment.actualReplyCount > 0 -> NormalWithReply
                else -> Normal
            }
        }
    }
}
