/*
 * Contract whose implementers expose one read-only integer code property.
 */
package cyc.core.network

interface ResponseCode {
    val code: Int
}
