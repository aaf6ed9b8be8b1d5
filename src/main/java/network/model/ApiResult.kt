/*
 * Wraps a call's outcome as success data, a caught throwable, or a server code with its message;
 * the companion functions only construct each case.
 */
package network.model

sealed class ApiResult<out T> {

    data class Success<T>(val data: T) : ApiResult<T>()

    class ThrowableError(val throwable: Throwable) : ApiResult<Nothing>()

    data class ServerError(val code: Int, val message: String) : ApiResult<Nothing>()

    companion object {

        fun <T> success(data: T) = Success(data)

        fun error(ex: Throwable) = ThrowableError(ex)

        fun serverError(code: Int, msg: String) = ServerError(code, msg)

    }
}
