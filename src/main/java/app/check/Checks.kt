/*
 * Throws IllegalArgumentException with the message and never returns normally.
 */
package app.check

internal fun fail(message: String): Nothing = throw IllegalArgumentException(message)
