package cyc.core.network

interface Fetcher {
    /**
     * Gives the current session whose token and user id authenticate a request.
     */
    suspend fun fetch(): AuthSession
}
