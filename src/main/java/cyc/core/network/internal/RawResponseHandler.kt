/*
 * Returns the raw HttpResponse without checking its status, so 4xx and 5xx responses still
 * succeed; only exceptions thrown while executing become a failed Result.
 */
package cyc.core.network.internal

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement

/**
 * 返回原始 HttpResponse，不检查状态码。
 */
internal class RawResponseHandler : RequestExecutor<HttpResponse> {
    override suspend fun execute(client: HttpClient, builder: HttpRequestBuilder): Result<HttpResponse> {
        return runCatching {
            HttpStatement(builder, client).execute()
        }
    }
}
