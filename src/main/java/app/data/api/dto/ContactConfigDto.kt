/*
 * Carries the contact page settings from JSON and copies the three renamed fields one-to-one into
 * ContactConfig, with no checks or defaults.
 */
package app.data.api.dto

import app.data.domain.ContactConfig
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ContactConfigDto(
    @SerialName("nav_name") val navigationLabel: String,
    @SerialName("title") val pageTitle: String,
    @SerialName("url") val targetUrl: String,
) {
    fun toDomain() = ContactConfig(
        navigationLabel = navigationLabel,
        pageTitle = pageTitle,
        targetUrl = targetUrl,
    )
}
