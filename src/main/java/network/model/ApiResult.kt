package network.model

/**
 * Every result is one of these three cases, so a `when` over ApiResult needs no else branch.
 */
sealed class ApiResult {

    data class Success(val data: Any?) : ApiResult()

    class ThrowableError(val throwable: Throwable) : ApiResult()

    data class ServerError(val code: Int, private val msg: String) : ApiResult(){
        fun getMessage() = msg
    }

    companion object {

        fun success(data: Any?) = Success(data)

        fun error(ex: Throwable) = ThrowableError(ex)

        fun serverError(code: Int, msg: String) = ServerError(code, msg)

    }
}
