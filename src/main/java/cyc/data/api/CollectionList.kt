/*
 * Fetches one page of the signed-in user's collection list, filtered by type_id and collect_type.
 * The auth provider is checked before any request is built. If the auth info is invalid, it
 * returns an AuthenticationError failure with a login prompt and makes no network call. Otherwise
 * it sends a single GET through collectionListRequest with auth required. The body is decoded into
 * a PagedResponse of CollectionInfoDto.
 */
package cyc.data.api

import cyc.core.network.NetworkError
import cyc.core.network.PagedResponse
import cyc.core.network.getApiClient
import cyc.core.network.internal.DirectResponseHandler
import cyc.core.network.internal.RequestExecutor
import cyc.core.network.internal.executeWithRetry
import app.data.api.dto.CollectionInfoDto
import io.ktor.util.reflect.typeInfo
import kotlinx.coroutines.coroutineScope

internal suspend fun getCollectionListRequest(
    page: Int,
    size: Int,
    typeId: Int,
    collectType: Int
): Result<PagedResponse<CollectionInfoDto>> = coroutineScope {
    val client = getApiClient()
    val endpoint = "user/collection_list"

    val params = mutableMapOf<String, Any>()
    params["page"] = page
    // The page number is sent twice, under both page and pg, with the same value.
    params["pg"] = page
    params["limit"] = size
    params["type_id"] = typeId
    params["collect_type"] = collectType

    val authInfo = client.authProvider.fetch()
    // An early return from coroutineScope means no handler or request is created when the user is
    // not signed in.
    if (authInfo.invalid) {
        return@coroutineScope Result.failure(
            NetworkError.AuthenticationError("请先登录")
        )
    }

    // toMap makes a separate read-only copy, so the request lambda cannot see later edits to
    // params.
    val immutableParams = params.toMap()
    val handler: RequestExecutor<PagedResponse<CollectionInfoDto>> =
        DirectResponseHandler(typeInfo<PagedResponse<CollectionInfoDto>>())

    // requiresAuth = true is forwarded to configureRequest, unlike the avatar request, which
    // passes false.
    executeWithRetry(maxRetries = 0) {
        collectionListRequest(
            handler = handler,
            client = client,
            endpoint = endpoint,
            requiresAuth = true,
            params = immutableParams
        )
    }
}
