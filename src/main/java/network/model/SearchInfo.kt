/*
 * Holds one search result decoded by kotlinx.serialization, mapping keys such as vod_id to
 * videoId; the property named class needs backticks because class is a Kotlin keyword.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SearchInfo(
    @SerialName("vod_id")
    val videoId: Int,
    @SerialName("name")
    val name: String,
    @SerialName("pic")
    val pic: String,
    @SerialName("area")
    val area: String,
    @SerialName("year")
    val year: String,
    @SerialName("remarks")
    val remarks: String,
    @SerialName("actor")
    val actor: String,
    @SerialName("class")
    val `class`: String,
) {
    companion object
}
