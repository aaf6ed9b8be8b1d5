/*
 * Holds one homepage category and its videos as decoded from JSON by kotlinx.serialization, each
 * property bound to a differently named wire key through @SerialName.
 */
package app.data.domain

import app.data.api.dto.ViewMoreTypeDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails when any key is absent; vlist decodes into the
 * nested HomepageVideo type.
 */
@Serializable
data class HomepageVideoGroup(
    @SerialName("id") val categoryId: Int,
    @SerialName("name") val categoryName: String,
    @SerialName("type_id") val categoryTypeId: Int,
    @SerialName("more_req_type") val viewMoreType: ViewMoreTypeDto,
    @SerialName("vlist")
    val videoList: List<HomepageVideo>,
) {
    /**
     * Here type_id decodes as ULong, unlike the Int type_id on the enclosing group.
     */
    @Serializable
    data class HomepageVideo(
        @SerialName("vod_id") val videoId: Int,
        @SerialName("name") val title: String,
        @SerialName("pic") val coverUrl: String,
        @SerialName("type_id") val categoryId: ULong,
        @SerialName("remarks") val remarks: String,
        @SerialName("actor") val actors: String,
        @SerialName("year") val releaseYear: String,
        @SerialName("area") val region: String,
        @SerialName("class") val tags: String,
    )
}
