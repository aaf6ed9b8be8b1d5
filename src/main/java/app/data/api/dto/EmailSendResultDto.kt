/*
 * Wraps the session string from an email-send response.
 */
package app.data.api.dto

import app.data.domain.SessionResponse
import kotlinx.serialization.Serializable

@Serializable
data class EmailSendResultDto(
    val session: String
) {
    /**
     * Maps directly onto the domain SessionResponse.
     */
    fun toDomain() = SessionResponse(
        session = session
    )
}
