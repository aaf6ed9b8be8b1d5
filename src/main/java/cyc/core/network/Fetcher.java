package cyc.core.network;

public interface Fetcher {
    /**
     * Takes only the continuation and returns an untyped Object.
     */
    Object fetch(kotlin.coroutines.e continuation);
}
