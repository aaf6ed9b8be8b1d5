package app.core

/**
 * Logging mixin: the tag defaults to the implementing class's simple name, and every call fetches
 * AppLogs.logger() again.
 */
interface AppLogger {
    val logTag: String
        get() = this::class.java.simpleName

    fun debug(message: String) {
        AppLogs.logger().debug(logTag, message)
    }

    fun info(message: String) {
        AppLogs.logger().info(logTag, message)
    }

    fun warn(message: String, throwable: Throwable? = null) {
        AppLogs.logger().warn(logTag, message, throwable)

    }

    fun error(message: String, throwable: Throwable? = null) {
        AppLogs.logger().error(logTag, message, throwable)
    }
}
