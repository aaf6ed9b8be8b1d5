/*
 * Holds one announcement decoded from JSON, renaming the keys intro, create_time and is_top; it
 * has no domain conversion.
 */
package app.data.api.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AnnouncementDto(
    val id: Int,
    val title: String,
    @SerialName("intro")
    val summary: String,
    val content: String,
    @SerialName("create_time")
    val createTimeMillis: Long,
    @SerialName("is_top")
    val isPinned: Boolean,
    val markdown: String
)
