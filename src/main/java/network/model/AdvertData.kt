/*
 * Describes one advert for kotlinx.serialization, mapping snake_case JSON keys such as skip_time
 * onto camelCase properties.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level SerialName sets the descriptor's serial name, which polymorphic encoding uses as
 * the type tag.
 */
@Serializable
@SerialName("top.calmetra.network.model.AdvertData")
data class AdvertData(
    val id: Int,
    val name: String,

    @SerialName("start_time")
    val startTime: Long,

    @SerialName("end_time")
    val endTime: Long,

    val content: String,

    @SerialName("req_type")
    val reqType: Int,

    @SerialName("req_content")
    val reqContent: String,

    val time: Long,

    @SerialName("skip_time")
    val skipTime: Int
) {
    companion object
}
