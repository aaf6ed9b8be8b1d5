/*
 * Builds a GET request for the given path, lets the ApiClient set the URL and apply the auth flag
 * and params, then runs it with the supplied executor to get a Result.
 */
package cyc.data.api

import cyc.core.network.ApiClient
import cyc.core.network.MessageResponse
import cyc.core.network.internal.RequestExecutor
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpMethod

internal suspend fun syncRequest(handler: RequestExecutor<MessageResponse>, client: ApiClient, path: String, requiresAuth: Boolean, params: Map<String, Any?>): Result<MessageResponse> {
  val request = HttpRequestBuilder().apply {
    method = HttpMethod.Get
    client.setUrl(this, path)
    client.configureRequest(this, requiresAuth, params)
  }
  return handler.execute(client.httpClient, request)
}
