/*
 * Decodes a navigation category from JSON with kotlinx.serialization, mapping the API's snake_case
 * keys onto clearer Kotlin property names.
 */
package app.data.api.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NavigationCategoryDto(
    @SerialName("type_id")
    val categoryId: Int,
    @SerialName("type_name")
    val categoryName: String,
    @SerialName("type_extend")
    val filterOptions: NavigationFilter
) {
    /**
     * Each filter dimension arrives as one raw string and is kept unparsed here.
     */
    @Serializable
    data class NavigationFilter(
        @SerialName("class")
        val tags: String,
        @SerialName("area")
        val regions: String,
        @SerialName("lang")
        val languages: String,
        @SerialName("year")
        val years: String
    )
}
