/*
 * Implements Logger on Android logcat under the caller's tag; warnings and errors attach a stack
 * trace only when the throwable is non-null.
 */
package app.core

import android.util.Log

object LogcatLogger : Logger {

    /**
     * Debug messages are dropped, so they never reach logcat.
     */
    override fun debug(tag: String, message: String) {}

    override fun info(tag: String, message: String) {
        Log.i(tag, message)
    }

    override fun warn(tag: String, message: String, throwable: Throwable?) {
        if (throwable != null) Log.w(tag, message, throwable)
        else Log.w(tag, message)
    }

    override fun error(tag: String, message: String, throwable: Throwable?) {
        if (throwable != null) Log.e(tag, message, throwable)
        else Log.e(tag, message)
    }

}
