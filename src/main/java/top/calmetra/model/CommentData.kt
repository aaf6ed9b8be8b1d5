/*
 * Models a list of comments with a total count, where each comment nests its replies as further
 * Comment objects.
 */
package top.calmetra.model

data class CommentData(
    val total: Long,
    val data: List<Comment>,
) {
    data class Comment(
        val id: Int,
        val pid: Int,
        val userId: Int,
        val userPortrait: String,
        val nickname: String,
        val time: Long,
        val content: String,
        val up: Int,
        val reply: Long,
        val child: List<Comment>,
        val top: Boolean,
    ) {
        val hasVote = userId == 1 || userId == -1

        /**
         * Only an id of -1 sets placeholder to true.
         */
        val placeholder = id == -1
    }
}
