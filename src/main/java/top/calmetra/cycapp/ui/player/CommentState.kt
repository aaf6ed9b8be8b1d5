/*
 * Immutable comment state: two comment lists, both empty by default, and subCount starting at
 * zero.
 */
package top.calmetra.cycapp.ui.player

import top.calmetra.model.CommentData

data class CommentState(
    val newComment: List<CommentData.Comment> = emptyList(),
    val subNewComment: List<CommentData.Comment> = emptyList(),
    val subCount: Int = 0,
)
