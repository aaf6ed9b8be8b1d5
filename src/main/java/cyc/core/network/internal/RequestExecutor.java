package cyc.core.network.internal;

import io.ktor.client.HttpClient;
import io.ktor.client.request.HttpRequestBuilder;

import kotlin.coroutines.e;

public interface RequestExecutor {
    /**
     * The client and the request builder are separate arguments, and the result is an untyped
     * Object.
     */
    Object execute(HttpClient client, HttpRequestBuilder requestBuilder,
                   e continuation);
}
