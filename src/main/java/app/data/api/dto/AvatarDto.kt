/*
 * Decodes an image URL from the img_url key and passes it unchanged into the Avatar domain model.
 */
package app.data.api.dto

import app.data.domain.Avatar
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AvatarDto (
    @SerialName("img_url")
    val imgUrl:String,
) {
    fun toDomain() = Avatar(
        imgUrl = imgUrl
    )
}
