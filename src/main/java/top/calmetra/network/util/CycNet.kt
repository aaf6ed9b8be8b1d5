/*
 * Loads the native library named "app" when the object is first used. It then exposes two JNI
 * functions: one maps an Int to a String, and the other receives a Ktor HttpRequestBuilder.
 */
package top.calmetra.network.util

import androidx.annotation.Keep
import dalvik.annotation.optimization.FastNative
import io.ktor.client.request.HttpRequestBuilder

// Both functions are implemented in the native library.
object CycNet {
    init {
        System.loadLibrary("app")
    }

    @JvmStatic
    @Keep
    @FastNative
    external fun getStr(i: Int): String

    @JvmStatic
    @Keep
    external fun putExtra(request: HttpRequestBuilder)
}
