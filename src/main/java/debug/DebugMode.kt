package debug

/**
 * Whether the app runs in debug mode (a debugger attached), which turns its debug logs on.
 */
object DebugMode {
    @JvmStatic
    fun isEnabled(): Boolean = android.os.Debug.isDebuggerConnected()
}
