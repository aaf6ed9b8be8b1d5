/*
 * Serializable video record; the videoId, subTitle and vodHits properties are read from and
 * written to the keys vod_id, sub and vod_hits.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("top.calmetra.network.model.VideoInfo")
data class VideoInfo(
    @SerialName("vod_id")
    val videoId: Int,
    val name: String,
    @SerialName("sub")
    val subTitle: String,
    val pic: String,
    val remarks: String,
    val blurb: String,
    val year: String,
    @SerialName("vod_hits")
    val vodHits: Long,
    val categories: List<String>
)
