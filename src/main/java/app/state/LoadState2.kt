package app.state

/**
 * Each load is in exactly one state; Success carries the loaded data of type T.
 */
sealed interface LoadState2<out T> {
    /**
     * Load has not started yet.
     */
    data object Idle : LoadState2<Nothing>

    /**
     * Load is in progress
     */
    data object Loading : LoadState2<Nothing>

    /**
     * Load has failed
     */
    data class Error(
        val message: String,
        val throwable: Throwable? = null
    ) : LoadState2<Nothing>

    /**
     * Load was successful, and has some (potentially empty) data.
     */
    data class Success<out T>(
        val data: T?
    ) : LoadState2<T>


}
