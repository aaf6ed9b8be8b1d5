/*
 * Loads the native app library once and exposes its string function.
 */
package top.calmetra.cycapp.utils

import androidx.annotation.Keep
import kotlin.jvm.JvmStatic

object Core {
    init {
        System.loadLibrary("app")
    }

    @Keep
    @JvmStatic
    external fun getNativeString(): String
}
