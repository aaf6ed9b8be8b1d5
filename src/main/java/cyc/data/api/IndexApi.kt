/*
 * Fetches three homepage data sets (announcements, video groups and navigation categories) through
 * unauthenticated GET requests with no query parameters. Each function switches to Dispatchers.IO
 * and takes the shared client from getApiClient. Inside the executeWithRetry block it builds a
 * request, lets the client set the URL and then configure it, and passes it to an
 * UnwrapDataResponseHandler. That handler decodes the DataResponse wrapper and returns its inner
 * list. Where a DTO list is returned, Result.map converts it to domain types only on success, and
 * failures pass through unchanged.
 */
package cyc.data.api

import kotlinx.coroutines.Dispatchers
import cyc.core.network.DataResponse
import cyc.core.network.getApiClient
import cyc.core.network.internal.RequestExecutor
import cyc.core.network.internal.UnwrapDataResponseHandler
import cyc.core.network.internal.executeWithRetry
import app.data.api.dto.AnnouncementDto
import app.data.api.dto.NavigationCategoryDto
import app.data.domain.Announcement
import app.data.domain.DiscoverVideoCategory
import app.data.domain.HomepageVideoGroup
import app.data.domain.toAnnouncement
import app.data.domain.toDiscoverVideoCategory
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpMethod
import io.ktor.util.reflect.typeInfo
import kotlinx.coroutines.withContext

object IndexApi {

    suspend fun getAnnouncements(): Result<List<Announcement>> = withContext(Dispatchers.IO) {
        val client = getApiClient()
        val path = "index/top_notice"
        val params = emptyMap<String, String>()
        val requiresAuth = false
        // typeInfo must describe the full DataResponse wrapper, while the handler's own type is
        // the unwrapped list, so both must name the same element type.
        val handler: RequestExecutor<List<AnnouncementDto>> =
            UnwrapDataResponseHandler(typeInfo<DataResponse<List<AnnouncementDto>>>())
        executeWithRetry(0) {
            // A new builder is made each time the block runs, so a retried run never reuses an
            // already configured request.
            val builder = HttpRequestBuilder()
            builder.method = HttpMethod.Get
            client.setUrl(builder, path)
            client.configureRequest(builder, requiresAuth, params)
            handler.execute(client.httpClient, builder)
        }.map { list -> list.map { dto -> dto.toAnnouncement() } }
    }

    suspend fun getHomepageVideoGroups(): Result<List<HomepageVideoGroup>> = withContext(Dispatchers.IO) {
        val client = getApiClient()
        val path = "index/video"
        val params = emptyMap<String, String>()
        val requiresAuth = false
        // Decodes straight into the domain type HomepageVideoGroup, so unlike the other two calls
        // this one has no mapping step after the request.
        val handler: RequestExecutor<List<HomepageVideoGroup>> =
            UnwrapDataResponseHandler(typeInfo<DataResponse<List<HomepageVideoGroup>>>())
        executeWithRetry(0) {
            val builder = HttpRequestBuilder()
            builder.method = HttpMethod.Get
            client.setUrl(builder, path)
            client.configureRequest(builder, requiresAuth, params)
            handler.execute(client.httpClient, builder)
        }
    }

    suspend fun getNavigationCategories(): Result<List<DiscoverVideoCategory>> = withContext(Dispatchers.IO) {
        val client = getApiClient()
        val path = "index/nav"
        val params = emptyMap<String, String>()
        val requiresAuth = false
        val handler: RequestExecutor<List<NavigationCategoryDto>> =
            UnwrapDataResponseHandler(typeInfo<DataResponse<List<NavigationCategoryDto>>>())
        executeWithRetry(0) {
            val builder = HttpRequestBuilder()
            builder.method = HttpMethod.Get
            client.setUrl(builder, path)
            client.configureRequest(builder, requiresAuth, params)
            handler.execute(client.httpClient, builder)
        }.map { dtos -> dtos.map { dto -> dto.toDiscoverVideoCategory() } }
    }
}
