/*
 * Hashes the string's UTF-8 bytes with MD5 and returns 32 lowercase hex digits; padStart restores
 * the leading zeros that BigInteger drops.
 */
package cyc.core.foundation.extensions

import java.math.BigInteger
import java.security.MessageDigest

fun String.md5(): String {
    val messageDigest = MessageDigest.getInstance("MD5")
    val digest = messageDigest.digest(this.toByteArray(charset = Charsets.UTF_8))
    return BigInteger(1, digest).toString(16).padStart(32, '0')
}
