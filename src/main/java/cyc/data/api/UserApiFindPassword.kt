/*
 * Sends the email, code, session and password to the user/find_pass path without authentication,
 * runs the call through executeWithRetry, and on success returns the msg text of the
 * MessageResponse.
 */
package cyc.data.api

import cyc.core.network.MessageResponse
import cyc.core.network.getApiClient
import cyc.core.network.internal.MessageResponseHandler
import cyc.core.network.internal.executeWithRetry

internal suspend fun findPasswordRequest(email: String, code: String, session: String, password: String): Result<String> {
    val client = getApiClient()
    val params = mapOf("email" to email, "code" to code, "session" to session, "password" to password)
    val handler = MessageResponseHandler()
    // The lambda captures one handler and client, so every attempt the lambda makes reuses them.
    return executeWithRetry(0) {
        executeFindPasswordRequest(client, handler, "user/find_pass", false, params)
    }.map { (it as MessageResponse).msg }
}
