/*
 * Describes one playable episode by name and URL.
 */
package app.data.api.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * need_parse defaults to false, so JSON without it still decodes.
 */
@Serializable
data class EpisodeDto(
    val name: String,
    val url: String,
    @SerialName("need_parse")
    val needParse: Boolean = false
)
