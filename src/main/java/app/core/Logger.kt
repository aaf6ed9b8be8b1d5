package app.core

/** Where the app's log messages go. */
interface Logger {
    fun debug(tag: String, message: String)
    fun info(tag: String, message: String)
    fun warn(tag: String, message: String, throwable: Throwable? = null)
    fun error(tag: String, message: String, throwable: Throwable? = null)
}

/** Holds the app's logger; messages go to Logcat unless another logger is set. */
object AppLogs {
    @Volatile
    private var current: Logger = LogcatLogger

    fun logger(): Logger = current

    fun setLogger(logger: Logger) {
        current = logger
    }
}

/** Whether debug logging and checks are on (off unless the app turns them on). */
object DebugFlags {
    @Volatile
    var enabled: Boolean = false

    fun isEnabled(): Boolean = enabled

    fun isDebugEnabled(): Boolean = enabled
}

/** A plain mutable flag, remembered across recompositions without causing any. */
class BooleanFlag(var value: Boolean) {
    val isSet: Boolean get() = value

    fun update(value: Boolean) {
        this.value = value
    }
}
