/*
 * Sends one request through a Ktor client and unwraps the DataResponse envelope into its data
 * payload as a Result, so any thrown error, including those raised below, becomes a failure.
 */
package cyc.core.network.internal

import cyc.core.network.DataResponse
import cyc.core.network.NetworkError
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpStatusCode
import io.ktor.util.reflect.TypeInfo

internal class UnwrapDataResponseHandler<T>(
    private val dataTypeInfo: TypeInfo,
) : RequestExecutor<T> {

    override suspend fun execute(
        client: HttpClient,
        requestBuilder: HttpRequestBuilder,
    ): Result<T> = runCatching {
        val response = HttpStatement(requestBuilder, client).execute()
        if (response.status != HttpStatusCode.OK) {
            throw NetworkError.from(response)
        }
        val data = response.body(dataTypeInfo) as DataResponse<*>
        // Envelope codes 0 and 200 through 299 count as success: 204 passes, while 1 or 404 throws
        // ApiError.
        if (data.code != 0 && data.code !in 200..<300) {
            throw NetworkError.ApiError(data.code, data.msg)
        }
        @Suppress("UNCHECKED_CAST")
        data.data as T
    }
}
