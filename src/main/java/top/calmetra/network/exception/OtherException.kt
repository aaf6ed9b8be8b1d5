/*
 * Runtime exception that holds another throwable in ex, not as its cause.
 */
package top.calmetra.network.exception

class OtherException(val ex: Throwable) : RuntimeException()
