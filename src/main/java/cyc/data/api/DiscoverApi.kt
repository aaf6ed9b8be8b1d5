/*
 * Queries the video discovery endpoint with a GET request and turns the decoded body into a domain
 * result. queryVideos switches to the IO dispatcher, builds the query parameters, and picks a
 * response handler by comparing the expected DTO class against the known response wrapper classes.
 * It then runs the request inside executeWithRetry and maps the outcome with
 * toDiscoverQueryResult, reusing the caller's page and pageLimit.
 */
package cyc.data.api

import kotlinx.coroutines.Dispatchers
import cyc.core.network.DataResponse
import cyc.core.network.MessageResponse
import cyc.core.network.PagedResponse
import cyc.core.network.getApiClient
import cyc.core.network.internal.DirectResponseHandler
import cyc.core.network.internal.MessageResponseHandler
import cyc.core.network.internal.RawResponseHandler
import cyc.core.network.internal.UnwrapDataResponseHandler
import cyc.core.network.internal.executeWithRetry
import app.data.api.dto.DiscoverQueryResultDto
import app.data.domain.toDiscoverQueryResult
import cyc.core.network.internal.RequestExecutor
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import io.ktor.util.reflect.TypeInfo
import kotlinx.coroutines.withContext
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.typeOf

object DiscoverApi {

    /**
     * 探索视频查询
     */
    suspend fun queryVideos(
        categoryId: Int,
        tags: String?,
        regions: String?,
        languages: String?,
        years: String?,
        orderBy: String,
        page: Int,
        pageLimit: Int,
    ) =
        withContext(Dispatchers.IO) {
            val client = getApiClient()
            // The tid, page, limit and order keys are always sent; each filter key is added only
            // when its argument is non-null, so an empty string is still sent while null leaves
            // the key out.
            val params = buildMap {
                put("tid", categoryId.toString())
                put("page", page.toString())
                put("limit", pageLimit.toString())
                put("order", orderBy)
                if (tags != null) put("class", tags)
                if (regions != null) put("area", regions)
                if (languages != null) put("lang", languages)
                if (years != null) put("year", years)
            }
            val path = "v2/video/query"
            val requiresAuth = false

            // Pick how the response body is read from the expected response type
            val responseType: KClass<*> = DiscoverQueryResultDto::class
            @Suppress("UNCHECKED_CAST")
            val handler = when {
                responseType == HttpResponse::class -> RawResponseHandler()
                responseType == MessageResponse::class -> MessageResponseHandler()
                responseType == DataResponse::class || responseType == PagedResponse::class -> {
                    val kType: KType? = try {
                        typeOf<DiscoverQueryResultDto>()
                    } catch (_: Throwable) {
                        null
                    }
                    DirectResponseHandler<DiscoverQueryResultDto>(TypeInfo(DiscoverQueryResultDto::class, kType))
                }
                else -> {
                    // If typeOf throws, kType falls back to null and TypeInfo carries only the
                    // class.
                    val kType: KType? = try {
                        typeOf<DataResponse<DiscoverQueryResultDto>>()
                    } catch (_: Throwable) {
                        null
                    }
                    UnwrapDataResponseHandler<DiscoverQueryResultDto>(TypeInfo(DataResponse::class, kType))
                }
            } as RequestExecutor<DiscoverQueryResultDto>

            executeWithRetry(0) {
                // A new builder is made inside the block, so each attempt starts from an
                // unconfigured request rather than one already changed by an earlier attempt.
                val builder = HttpRequestBuilder()
                builder.method = HttpMethod.Get
                client.setUrl(builder, path)
                client.configureRequest(builder, requiresAuth, params)
                handler.execute(client.httpClient, builder)
            }.map { it.toDiscoverQueryResult(page, pageLimit) }
        }
}
