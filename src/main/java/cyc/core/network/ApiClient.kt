/*
 * Holds the HTTP client and a session source, and fills a Ktor request builder with its URL, auth
 * headers and query parameters before an executor sends it.
 */
package cyc.core.network

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.url

class ApiClient(val httpClient: HttpClient, val authProvider: Fetcher) {

    suspend fun configureRequest(
        builder: HttpRequestBuilder,
        requiresAuth: Boolean,
        params: Map<String, Any?>
    ) {
        if (requiresAuth) {
            // A session is fetched on every authenticated request; a null token or user id simply
            // leaves out that header instead of failing.
            val session = authProvider.fetch()
            session.token?.let { builder.header("X-Cyc-Token", it) }
            session.userId?.let { builder.header("X-Cyc-UID", it.toString()) }
        }
        // Null values are dropped, so {"page": 2, "q": null} adds only page=2.
        params.forEach { (key, value) ->
            value?.let { builder.parameter(key, it) }
        }
    }

    // Absolute URLs are used as given; relative paths are appended to the API base URL.
    suspend fun setUrl(builder: HttpRequestBuilder, url: String) {
        if (url.startsWith("http://") || url.startsWith("https://")) builder.url(url)
        else builder.url(getApiBaseUrl() + url)
    }

}
