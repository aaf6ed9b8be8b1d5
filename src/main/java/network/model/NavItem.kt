package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One category of index/nav with its filter options, each a comma-separated string.
 */
@Serializable
data class NavItem(
    @SerialName("type_id") val id: Int,
    @SerialName("type_name") val name: String,
    @SerialName("type_extend") val extend: Extend,
) {
    @Serializable
    data class Extend(
        @SerialName("class") val classes: String? = null,
        @SerialName("area") val areas: String? = null,
        @SerialName("lang") val langs: String? = null,
        @SerialName("year") val years: String? = null,
    )
}
