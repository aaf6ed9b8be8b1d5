/*
 * Holds one comment decoded by kotlinx.serialization, each SerialName mapping a JSON key to its
 * property; child nests further CommentInfo objects, so replies decode recursively.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default value, so decoding fails when any of these keys is missing.
 */
@Serializable
data class CommentInfo(
    @SerialName("id")
    val id: Int,
    @SerialName("vid")
    val videoId: Int,
    @SerialName("pid")
    val pid: Int,
    @SerialName("user_id")
    val userId: Int,
    @SerialName("user_portrait")
    val userPortrait: String,
    @SerialName("name")
    val name: String,
    @SerialName("time")
    val time: Long,
    @SerialName("content")
    val content: String,
    @SerialName("up")
    val up: Int,
    @SerialName("reply")
    val reply: Long,
    @SerialName("child")
    val child: List<CommentInfo>,
    @SerialName("top")
    val top: Boolean,
) {
    companion object
}
