/*
 * Fetches the avatar list with a GET request and turns it into a Result holding each avatar's
 * image URL. The response body is decoded straight into a DataResponse that wraps a list of
 * AvatarDto. A decoded response counts as a success only when its code is 0 or in 200..299. Any
 * other code becomes a failed Result carrying that code and message.
 */
package cyc.data.api

import cyc.core.network.DataResponse
import cyc.core.network.NetworkError
import cyc.core.network.getApiClient
import cyc.core.network.internal.DirectResponseHandler
import cyc.core.network.internal.RequestExecutor
import cyc.core.network.internal.executeWithRetry
import app.data.api.dto.AvatarDto
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpMethod
import io.ktor.util.reflect.typeInfo
import kotlinx.coroutines.coroutineScope

internal suspend fun getAvatarListRequest() = coroutineScope {
    val client = getApiClient()
    val endpoint = "user/avatar_list"
    val params = emptyMap<String, Any?>()
    // The reified type info lets the handler decode the generic DataResponse<List<AvatarDto>>
    // without losing its element type.
    val handler: RequestExecutor<DataResponse<List<AvatarDto>>> =
        DirectResponseHandler(typeInfo<DataResponse<List<AvatarDto>>>())

    executeWithRetry(maxRetries = 0) {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Get
        client.setUrl(builder, endpoint)
        // False is passed where collectionListRequest passes requiresAuth, and the empty map adds
        // no parameters.
        client.configureRequest(builder, false, params)
        handler.execute(client.httpClient, builder)
    }.mapCatching { dataResponse ->
        // A code of 0 or any 2xx code counts as success
        if (dataResponse.code != 0 && dataResponse.code !in 200..299) {
            // Throwing inside mapCatching turns this into Result.failure rather than an exception
            // escaping the coroutine.
            throw NetworkError.ApiError(dataResponse.code, dataResponse.msg)
        }
        // Only imgUrl is kept, in response order; an empty data list yields an empty success.
        dataResponse.data.map { it.imgUrl }
    }
}
