package dandanplay

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The comments of one episode: `p` holds "time,mode,colour,user", `m` the text. */
@Serializable
data class CommentResponse(
    val count: Int,
    @SerialName("comments") val data: List<Comment>,
) {
    @Serializable
    data class Comment(
        @SerialName("cid") val id: Int,
        val p: String,
        val m: String,
    )
}
