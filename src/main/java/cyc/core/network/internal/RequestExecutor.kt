package cyc.core.network.internal

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder

interface RequestExecutor<T> {
    /**
     * The client and the request builder are separate arguments; the response, decoded, is the
     * Result.
     */
    suspend fun execute(client: HttpClient, requestBuilder: HttpRequestBuilder): Result<T>
}
