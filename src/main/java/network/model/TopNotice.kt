/*
 * Serializable notice record decoded from JSON, with a top flag.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TopNotice(
    val id: Int,
    val title: String,
    val intro: String,
    val content: String,
    @SerialName("create_time") val createTime: Long,
    @SerialName("is_top") val isTop: Boolean,
)
