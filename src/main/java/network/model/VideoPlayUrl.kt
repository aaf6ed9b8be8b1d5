/*
 * Serializable pairing of a display name and url with a needParse flag.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("top.calmetra.network.model.VideoPlayUrl")
data class VideoPlayUrl(
    val name: String,
    val url: String,
    val needParse: Boolean
)
