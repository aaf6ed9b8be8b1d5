package top.calmetra.cycapp.utils

sealed class LoadState2 {
    data object Uninitialized : LoadState2()
    data object Loading : LoadState2()
    data class Success(val value: Any?) : LoadState2()
    /**
     * A failure can carry a value alongside its error; the value defaults to null.
     */
    data class Fail(val error: Throwable, val value: Any? = null) : LoadState2()
}
