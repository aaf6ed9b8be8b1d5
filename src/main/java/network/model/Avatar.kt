/*
 * Holds a serializable record whose one imgUrl property is encoded under the name img_url.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Avatar(
    @SerialName("img_url")
    val imgUrl: String,
)
