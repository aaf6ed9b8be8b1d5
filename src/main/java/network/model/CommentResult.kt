/*
 * Serializable comment response: status code, message, total count and CommentInfo list.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class CommentResult(
    val code: Int,
    val msg: String,
    val total: Long,
    val data: List<CommentInfo>,
)
