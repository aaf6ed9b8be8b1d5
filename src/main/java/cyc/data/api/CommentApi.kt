/*
 * Sends the video comment requests: listing comments and replies, posting, reporting, deleting and
 * pinning. Each method moves to Dispatchers.IO, gets the shared API client, builds a parameter map
 * and a GET request, and runs it through a response handler inside executeWithRetry(0), returning
 * a Result. On each request the URL is set before configureRequest adds the parameters. The write
 * calls check the auth provider first and fail with NetworkError.AuthenticationError without
 * sending anything when it reports invalid.
 */
package cyc.data.api

import app.data.api.dto.CommentDto
import app.data.domain.CommentPage
import kotlinx.coroutines.Dispatchers
import cyc.core.network.MessageResponse
import cyc.core.network.NetworkError
import cyc.core.network.PagedResponse
import cyc.core.network.getApiClient
import cyc.core.network.internal.DirectResponseHandler
import cyc.core.network.internal.MessageResponseHandler
import cyc.core.network.internal.executeWithRetry
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpMethod
import io.ktor.util.reflect.typeInfo
import kotlinx.coroutines.withContext

internal object CommentApi {

    /**
     * Loads one page of comments for a video. hasMore compares the items covered so far with the
     * server total: with page 2, pageSize 20 and total 45, 40 < 45 gives true; with page 3, 60 <
     * 45 gives false.
     */
    suspend fun getComments(
        videoId: Int,
        page: Int,
        pageSize: Int,
    ): Result<CommentPage> = withContext(Dispatchers.IO) {
        val client = getApiClient()
        // The page number goes out under both "page" and "pg". pid 0 here is the only parameter
        // that differs from the replies request, which passes the parent comment id.
        val params = buildMap {
            put("page", page)
            put("pg", page)
            put("limit", pageSize)
            put("vid", videoId)
            put("pid", 0)
            put("sort", "time")
            put("order", true)
        }
        // typeInfo lets the handler decode the body straight into PagedResponse<CommentDto>, whose
        // data and total feed the CommentPage below.
        val handler = DirectResponseHandler<PagedResponse<CommentDto>>(typeInfo<PagedResponse<CommentDto>>())
        executeWithRetry(0) {
            val builder = HttpRequestBuilder().apply { method = HttpMethod.Get }
            client.setUrl(builder, "video/get_comment")
            // Reads pass false as the second argument to configureRequest, while the write calls
            // below pass true.
            client.configureRequest(builder, false, params)
            handler.execute(client.httpClient, builder)
        }.map { response ->
            CommentPage(
                comments = response.data.map { it.toDomain(videoId) },
                totalCount = response.total,
                hasMore = page * pageSize < response.total,
            )
        }
    }

    /**
     * Hits the same endpoint as getComments, but with the comment id as pid. Replies are still
     * mapped with the video id, and hasMore uses the same page * pageSize < total rule.
     */
    suspend fun getReplies(
        commentId: Int,
        videoId: Int,
        page: Int,
        pageSize: Int,
    ): Result<CommentPage> = withContext(Dispatchers.IO) {
        val client = getApiClient()
        val params = buildMap {
            put("page", page)
            put("pg", page)
            put("limit", pageSize)
            put("vid", videoId)
            put("pid", commentId)
            put("sort", "time")
            put("order", true)
        }
        val handler = DirectResponseHandler<PagedResponse<CommentDto>>(typeInfo<PagedResponse<CommentDto>>())
        executeWithRetry(0) {
            val builder = HttpRequestBuilder().apply { method = HttpMethod.Get }
            client.setUrl(builder, "video/get_comment")
            client.configureRequest(builder, false, params)
            handler.execute(client.httpClient, builder)
        }.map { response ->
            CommentPage(
                comments = response.data.map { it.toDomain(videoId) },
                totalCount = response.total,
                hasMore = page * pageSize < response.total,
            )
        }
    }

    /**
     * Posts a comment, or a reply when parentId is given. A null parentId is sent as pid 0, the
     * same value getComments uses.
     */
    suspend fun postComment(
        videoId: Int,
        content: String,
        parentId: Int?,
    ): Result<Unit> = withContext(Dispatchers.IO) {
        val client = getApiClient()
        val params = mapOf(
            "vid" to videoId,
            "pid" to (parentId ?: 0),
            "content" to content,
        )
        // Signed-out users get an authentication error without a request being sent.
        val result: Result<MessageResponse> = if (client.authProvider.fetch().invalid) {
            Result.failure(NetworkError.AuthenticationError("请先登录"))
        } else {
            val handler = MessageResponseHandler()
            executeWithRetry(0) {
                val builder = HttpRequestBuilder().apply { method = HttpMethod.Get }
                client.setUrl(builder, "video/add_comment")
                client.configureRequest(builder, true, params)
                handler.execute(client.httpClient, builder)
            }
        }
        // mapCatching turns the thrown exception into a failed Result. A transport failure or auth
        // failure passes through unchanged. A response code of 0 or any 2xx value (for example
        // 201) counts as success, while 500 fails.
        result.mapCatching { response ->
            if (response.code != 0 && response.code !in 200..299) {
                throw IllegalStateException("评论发送失败")
            }
        }
    }

    /**
     * Unlike postComment, a non-success server code here gives a successful Result holding false.
     * Only auth or transport problems become a failure, so callers must check both.
     */
    suspend fun reportComment(commentId: Int): Result<Boolean> = withContext(Dispatchers.IO) {
        val client = getApiClient()
        val params = mapOf("id" to commentId)
        val result: Result<MessageResponse> = if (client.authProvider.fetch().invalid) {
            Result.failure(NetworkError.AuthenticationError("请先登录"))
        } else {
            val handler = MessageResponseHandler()
            executeWithRetry(0) {
                val builder = HttpRequestBuilder().apply { method = HttpMethod.Get }
                client.setUrl(builder, "video/report_comment")
                client.configureRequest(builder, true, params)
                handler.execute(client.httpClient, builder)
            }
        }
        result.map { response -> response.code == 0 || response.code in 200..299 }
    }

    /**
     * The MessageResponse is returned without checking its code, so a server-side refusal still
     * comes back as a successful Result. The caller must inspect the code. del_all is sent as the
     * boolean given.
     */
    suspend fun deleteComment(
        commentId: Int,
        deleteAll: Boolean,
    ): Result<MessageResponse> = withContext(Dispatchers.IO) {
        val client = getApiClient()
        val params = mapOf("id" to commentId, "del_all" to deleteAll)
        if (client.authProvider.fetch().invalid) {
            Result.failure(NetworkError.AuthenticationError("请先登录"))
        } else {
            val handler = MessageResponseHandler()
            executeWithRetry(0) {
                val builder = HttpRequestBuilder().apply { method = HttpMethod.Get }
                client.setUrl(builder, "video/admin_del_comment")
                client.configureRequest(builder, true, params)
                handler.execute(client.httpClient, builder)
            }
        }
    }

    /**
     * Both pinning and unpinning go through this one endpoint, chosen by the pin flag. As with
     * deleteComment, the response code is left for the caller to check.
     */
    suspend fun pinComment(
        commentId: Int,
        pin: Boolean,
    ): Result<MessageResponse> = withContext(Dispatchers.IO) {
        val client = getApiClient()
        val params = mapOf("id" to commentId, "pin" to pin)
        if (client.authProvider.fetch().invalid) {
            Result.failure(NetworkError.AuthenticationError("请先登录"))
        } else {
            val handler = MessageResponseHandler()
            executeWithRetry(0) {
                val builder = HttpRequestBuilder().apply { method = HttpMethod.Get }
                client.setUrl(builder, "video/admin_pin_comment")
                client.configureRequest(builder, true, params)
                handler.execute(client.httpClient, builder)
            }
        }
    }
}
