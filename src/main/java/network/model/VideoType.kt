/*
 * Serializable pairing of a numeric tid with a typename string.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("top.calmetra.network.model.VideoType")
data class VideoType(
    val tid: Int,
    val typename: String
)
