/*
 * Defines a closed set of exception types for network failures and turns a failed Ktor
 * HttpResponse into one of them. from switches on the status code. A 400 tries to parse a
 * MessageResponse body, a 401 reads the body as text, and any other status becomes an HttpError
 * built from the status line.
 */
package cyc.core.network

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode

sealed class NetworkError : Exception() {
    data class ConnectionError(
        override val message: String,
        override val cause: Throwable? = null
    ) : NetworkError()

    data class AuthenticationError(override val message: String) : NetworkError()
    data class BadRequestError(val code: Int, override val message: String) : NetworkError()
    data class HttpError(val statusCode: Int, val statusDescription: String, override val message: String) : NetworkError()
    data class ApiError(val code: Int, override val message: String) : NetworkError()
    data class ParseError(override val message: String, override val cause: Throwable? = null) : NetworkError()
    data class UnknownError(override val message: String, override val cause: Throwable? = null) : NetworkError()

    companion object {
        /**
         * Suspends because reading the body suspends. A body that cannot be read or parsed falls
         * back to the status code and its description instead of propagating the exception.
         */
        suspend fun from(response: HttpResponse): NetworkError {
            return when (response.status) {
                HttpStatusCode.BadRequest -> {
                    try {
                        val msgBody = response.body<MessageResponse>()
                        BadRequestError(msgBody.code, msgBody.msg)
                    } catch (e: Exception) {
                        // Example: a 400 whose body is not a MessageResponse yields
                        // BadRequestError(400, "Bad Request").
                        BadRequestError(response.status.value, response.status.description)
                    }
                }
                HttpStatusCode.Unauthorized -> {
                    try {
                        val msg = response.body<String>()
                        AuthenticationError(msg)
                    } catch (e: Exception) {
                        AuthenticationError(response.status.description)
                    }
                }
                else -> HttpError(
                    statusCode = response.status.value,
                    statusDescription = response.status.description,
                    message = "HTTP ${response.status.value}: ${response.status.description}"
                )
            }
        }
    }
}
