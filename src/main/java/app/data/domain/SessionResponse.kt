package app.data.domain

/** The session that user/send_email answers, sent back with the code it mailed. */
data class SessionResponse(val session: String)
