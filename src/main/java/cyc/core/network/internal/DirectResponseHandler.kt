/*
 * Sends one prepared Ktor request and decodes the body only for status 200, so 201 or 204 also
 * fail; network, status and decoding exceptions all come back as a failed Result.
 */
package cyc.core.network.internal

import cyc.core.network.NetworkError
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpStatusCode
import io.ktor.util.reflect.TypeInfo

/**
 * 直接反序列化响应体为指定类型。
 *
 * 非 200 状态码返回包含 [NetworkError] 的失败结果。
 *
 * @param responseTypeInfo 目标响应类型
 */
internal class DirectResponseHandler<T>(
    private val responseTypeInfo: TypeInfo
) : RequestExecutor<T> {
    override suspend fun execute(client: HttpClient, builder: HttpRequestBuilder): Result<T> {
        return runCatching {
            val response = HttpStatement(builder, client).execute()
            if (response.status == HttpStatusCode.OK) {
                // The TypeInfo is passed explicitly because T is not reified here, so body cannot
                // learn the target type from T alone.
                response.body<T>(responseTypeInfo)
            } else {
                throw NetworkError.from(response)
            }
        }
    }
}
