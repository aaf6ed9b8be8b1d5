/*
 * Sends one request and turns a 200 JSON object body into a MessageResponse holding code and msg,
 * keeping every other top-level field as extra; any thrown exception becomes a failed Result.
 */
package cyc.core.network.internal

import cyc.core.network.MessageResponse
import cyc.core.network.NetworkError
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpStatusCode
import jsonconfig.defaultJson
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * 响应解析：提取 `code`/`msg`，其余字段存入 [MessageResponse.extra]。
 *
 * 缺少 `code` 时使用 HTTP 状态码，缺少 `msg` 时使用空字符串。
 */
internal class MessageResponseHandler : RequestExecutor<MessageResponse> {
    override suspend fun execute(client: HttpClient, builder: HttpRequestBuilder): Result<MessageResponse> {
        return runCatching {
            val response = HttpStatement(builder, client).execute()
            if (response.status != HttpStatusCode.OK) {
                throw NetworkError.from(response)
            }

            val responseText = response.bodyAsText()
            // The jsonObject accessor throws when the body is a JSON array or primitive, so such
            // bodies fail the whole result.
            val jsonObject = defaultJson.parseToJsonElement(responseText).jsonObject

            // A non-integer code such as "abc" throws and fails the result; since only 200 reaches
            // here, a missing code becomes 200.
            val code = jsonObject["code"]?.jsonPrimitive?.int ?: response.status.value
            val msg = jsonObject["msg"]?.jsonPrimitive?.content ?: ""
            val message = MessageResponse(code, msg)

            val extraElements = jsonObject.filterKeys { it != "code" && it != "msg" }
            // For a body like {"code":0,"msg":"ok"} nothing remains after filtering, so extra is
            // left unassigned.
            if (extraElements.isNotEmpty()) {
                message.extra = JsonObject(extraElements)
            }
            message
        }
    }
}
