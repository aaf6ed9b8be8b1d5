/*
 * Serializable group of videos with nested entries; @SerialName maps snake_case field names like
 * type_id onto camelCase properties.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("top.calmetra.network.model.IndexVideo")
data class IndexVideo(
    val id: Int,
    val name: String,
    @SerialName("type_id") val typeId: Int,
    @SerialName("more_req_type") val moreReqType: Int,
    val vlist: List<Video>
) {
    /**
     * Entry typeId is a ULong, unlike the outer Int; class is backticked because it is a Kotlin
     * keyword.
     */
    @Serializable
    @SerialName("top.calmetra.network.model.IndexVideo.Video")
    data class Video(
        @SerialName("vod_id") val videoId: Int,
        val name: String,
        val pic: String,
        @SerialName("type_id") val typeId: ULong,
        val remarks: String,
        val actor: String,
        val year: String,
        val area: String,
        @SerialName("class") val `class`: String
    )
}
