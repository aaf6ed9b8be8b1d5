package cyc.data.api

import cyc.core.network.ApiClient
import cyc.core.network.internal.RequestExecutor
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import kotlinx.serialization.json.JsonElement

/**
 * 批量收藏/追番状态修改请求构建器。
 * 以 POST 方式发送请求，支持 Path、参数、鉴权与 JSON 请求体。
 *
 * @property handler   请求执行器。
 * @property client    URL 构建与鉴权工具。
 * @property path      请求路径。
 * @property requiresAuth 当前请求是否需要鉴权。
 * @property params    请求参数。
 * @property body      JSON 请求体，为 null 时不发送请求体。
 */
open class ChangeCollectionBatchRequest internal constructor(
    @PublishedApi internal val handler: RequestExecutor<*>,
    @PublishedApi internal val client: ApiClient,
    private val path: String,
    private val requiresAuth: Boolean,
    private val params: Map<String, String>,
    private val body: Any?
) {
    /**
     * A new builder is made on every call, so one request object can be executed more than once.
     */
    suspend fun execute(): Result<*> {
        // The method is set first, then the path, then auth and params, all on the same builder.
        val ktorRequest = HttpRequestBuilder().apply {
            method = HttpMethod.Post
            // 拼路径
            client.setUrl(this, path)
            // 添加鉴权与参数
            client.configureRequest(this, requiresAuth, params)
            // 请求体
            body?.let {
                // Content type is set only when a body exists. A null body sends neither the
                // header nor a body.
                contentType(ContentType.Application.Json)
                if (it is JsonElement) setBody(it) else setBody(it)
            }
        }
        return handler.execute(client.httpClient, ktorRequest)
    }
}
