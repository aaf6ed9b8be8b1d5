/*
 * Supplies the platform's actual ByteString factory, wrapping arrays through fromBytes.
 */
package app.bytes

import bytestring.ByteString

actual object ByteStringFactory {
    actual fun create(array: ByteArray) = ByteString.fromBytes(array)
}
