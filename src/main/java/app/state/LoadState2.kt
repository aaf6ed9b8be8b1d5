package app.state

/**
 * Each load is in exactly one state; Success data is untyped, so readers cast it themselves.
 */
sealed interface LoadState2 {
    /**
     * Load has not started yet.
     */
    data object Idle : LoadState2

    /**
     * Load is in progress
     */
    data object Loading : LoadState2

    /**
     * Load has failed
     */
    data class Error(
        val message: String,
        val throwable: Throwable? = null
    ) : LoadState2

    /**
     * Load was successful, and has some (potentially empty) data.
     */
    data class Success(
        val data: Any?
    ) : LoadState2


}
