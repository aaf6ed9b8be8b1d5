/*
 * Wraps one page of comments with the total count and whether more pages follow.
 */
package app.data.domain

data class CommentPage(
    val comments: List<Comment>,
    val totalCount: Long,
    val hasMore: Boolean
)
