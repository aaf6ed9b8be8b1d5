/*
 * Decodes a related-entries response in which each entry pairs a url with an integer shift,
 * alongside error and success status fields.
 */
package welrizo.api.dandanplay.v2

import kotlinx.serialization.Serializable

@Serializable
data class RelatedResponse(
    val relateds: List<Related>,
    val errorCode: Int,
    val success: Boolean,
    val errorMessage: String
) {
    @Serializable
    data class Related(
        val url: String,
        val shift: Int,
    )
}
