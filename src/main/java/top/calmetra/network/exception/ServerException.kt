/*
 * Holds code and msg in fields; RuntimeException's own message stays null.
 */
package top.calmetra.network.exception

class ServerException(val code: Int, val msg: String) : RuntimeException()
