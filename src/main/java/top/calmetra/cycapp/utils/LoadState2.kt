/*
 * Four-state result of an asynchronous load; Success may hold null, and Fail may keep a value
 * beside its error.
 */
package top.calmetra.cycapp.utils

sealed class LoadState2<out T> {
    data object Uninitialized : LoadState2<Nothing>()
    data object Loading : LoadState2<Nothing>()
    data class Success<out T>(val value: T?) : LoadState2<T>()
    data class Fail<out T>(val error: Throwable, val value: T? = null) : LoadState2<T>()
}
