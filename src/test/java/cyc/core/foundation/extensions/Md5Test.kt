package cyc.core.foundation.extensions

import org.junit.Assert.assertEquals
import org.junit.Test

// Login and register send the password as its md5: the server compares that hex string.
class Md5Test {
    @Test
    fun keepsLeadingZerosAndLowerCaseHex() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", "abc".md5())
        // a digest whose first byte is 0x0…: BigInteger alone would drop the leading zero
        assertEquals("0cc175b9c0f1b6a831c399e269772661", "a".md5())
    }
}
