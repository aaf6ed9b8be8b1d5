/*
 * Sends a danmaku comment for one episode of a video and, on success, returns a locally built
 * Danmaku for it. The user is checked before any request. The GET request runs through
 * executeWithRetry with a MessageResponseHandler. The response code decides success, and then the
 * message is read as the new danmaku's id.
 */
package cyc.data.api

import androidx.compose.ui.graphics.Color
import app.state.toHexString
import cyc.core.network.NetworkError
import cyc.core.network.getApiClient
import cyc.core.network.internal.MessageResponseHandler
import cyc.core.network.internal.executeWithRetry
import app.data.domain.Danmaku
import app.data.domain.VideoId
import cyc.data.userStore
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpMethod
import kotlin.time.Duration
import kotlinx.coroutines.flow.first

internal class SendDanmakuBlock(
    private val videoId: VideoId,
    private val episodeIndex: Int,
    private val content: String,
    private val color: Color,
    private val videoTime: Duration
) {
    suspend operator fun invoke(): Result<Danmaku> {
        val client = getApiClient()
        val params = mapOf(
            "vid" to videoId,
            "sindex" to episodeIndex,
            "content" to content,
            "color" to toHexString(color, withAlpha = false),
            "v_time" to (videoTime.inWholeMilliseconds / 1000f).toString()
        )
        val path = "video/add_dm"
        val requiresAuth = true

        // 应用认证
        val user = client.authProvider.fetch()
        // An invalid user fails at once with an authentication error, and no request is sent.
        if (user.invalid) return Result.failure(NetworkError.AuthenticationError("请先登录"))

        val handler = MessageResponseHandler()
        return executeWithRetry(0) {
            val builder = HttpRequestBuilder()
            builder.method = HttpMethod.Get
            client.setUrl(builder, path)
            client.configureRequest(builder, requiresAuth, params)
            handler.execute(client.httpClient, builder)
        }.mapCatching { response ->
            // A code of 0 or any 2xx code counts as success
            if (response.code != 0) {
                val code = response.code
                if (code < 200 || code >= 300) {
                    // Any other code, such as 403, becomes a failed Result carrying the server
                    // message through mapCatching.
                    throw IllegalStateException(response.msg)
                }
            }
            // The server message holds the new id; text that is not a number gives -1, as does a
            // null user id below.
            val danmakuId = response.msg.toIntOrNull() ?: -1
            val userId = userStore.userId.first() ?: -1
            Danmaku.createRolling(
                danmakuId,
                userId,
                content,
                color,
                videoTime
            )
        }
    }
}
