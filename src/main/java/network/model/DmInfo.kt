/*
 * Serializable record mapping snake_case JSON keys onto camelCase properties through SerialName;
 * no field has a default, so each key must be present when decoding.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DmInfo(
    @SerialName("id")
    val id: Int,
    @SerialName("user_id")
    val userId: Int,
    @SerialName("user_ip")
    val userIp: String,
    @SerialName("content")
    val content: String,
    @SerialName("color")
    val color: String,
    @SerialName("v_time")
    val vTime: String,
    @SerialName("create_time")
    val createTime: Long
)
