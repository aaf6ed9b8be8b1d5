/*
 * Turns an outgoing Ktor request builder into a serializable HttpInfo snapshot of the method,
 * timestamp, encoded path, query parameters and body text. The timestamp is read from a query
 * parameter, so it must already be set on the URL.
 */
package top.calmetra.network.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.content.OutgoingContent
import io.ktor.http.encodedPath
import io.ktor.util.toMap
import top.calmetra.network.util.CycNet

@Keep
@Serializable
data class HttpInfo(
    val method: String,
    val timestamp: Long,
    val path: String,
    val parameters: Map<String, List<String>>,
    val body: String = "",
)

@Keep
private fun HttpRequestBuilder.toInfo(): HttpInfo {
    val method = method.value
    val body = if (method == "POST") {
        // Only byte-array POST content becomes UTF-8 text; any other content gives an empty body.
        when (val outgoingContent = body) {
            is OutgoingContent.ByteArrayContent -> {
                outgoingContent.bytes().toString(Charsets.UTF_8)
            }

            else -> {
                println(outgoingContent)

                ""
            }
        }
    } else {
        ""
    }
    return HttpInfo(
        method = method,
        timestamp = url.parameters[CycNet.getStr(33)]!!.toLong(),
        path = url.encodedPath,
        parameters = url.parameters.build().toMap(),
        // TODO: 根据不同 request body 类型解析出明文
        body = body,
    )
}
