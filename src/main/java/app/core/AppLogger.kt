package app.core

/**
 * Logging mixin: the tag defaults to the implementing class's simple name, and every call fetches
 * EmailEvent.logger() again.
 */
interface AppLogger {
    val logTag: String
        get() = this::class.java.simpleName

    fun debug(message: String) {
        EmailEvent.logger().debug(logTag, message)
    }

    fun info(message: String) {
        EmailEvent.logger().info(logTag, message)
    }

    fun warn(message: String, throwable: Throwable? = null) {
        EmailEvent.logger().warn(logTag, message, throwable)

    }

    fun error(message: String, throwable: Throwable? = null) {
        EmailEvent.logger().error(logTag, message, throwable)
    }
}
