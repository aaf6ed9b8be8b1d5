/*
 * Holds one advertisement decoded by kotlinx.serialization from JSON, where SerialName maps
 * snake_case keys such as req_type and skip_time onto descriptive property names, and turns it
 * into the domain Advertisement.
 */
package app.data.api.dto

import app.data.domain.AdvertActionType
import app.data.domain.Advertisement
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AdvertisementDto(
    val id: Int,
    val name: String,
    @SerialName("start_time")
    val startTimeMillis: Long,
    @SerialName("end_time")
    val endTimeMillis: Long,
    @SerialName("content")
    val resourceUrl: String,
    @SerialName("req_type")
    val actionType: AdvertActionType,
    @SerialName("req_content")
    val actionTarget: String,
    @SerialName("time")
    val displayDurationHours: Int,
    @SerialName("skip_time")
    val skipAfterSeconds: Int
) {
    /**
     * Copies all nine properties into Advertisement under the same names, so a property added to
     * this DTO reaches the domain only once it is passed here too.
     */
    fun toDomain() = Advertisement(
        id = id,
        name = name,
        startTimeMillis = startTimeMillis,
        endTimeMillis = endTimeMillis,
        resourceUrl = resourceUrl,
        actionType = actionType,
        actionTarget = actionTarget,
        displayDurationHours = displayDurationHours,
        skipAfterSeconds = skipAfterSeconds
    )
}
