/*
 * Implements Logger with every method empty, so any message sent through it is discarded.
 */
package app.core

object NoOpLogger : Logger {
    override fun debug(tag: String, message: String) {}
    override fun info(tag: String, message: String) {}
    override fun warn(tag: String, message: String, throwable: Throwable?) {}
    override fun error(tag: String, message: String, throwable: Throwable?) {}
}
