/*
 * Declares a key-addressed store of retained values, with a coroutine scope and clear callback per
 * key.
 */
package cyc.core.ui.retained

import kotlinx.coroutines.CoroutineScope

interface RetainedRegistry {
    fun get(key: String): Any?

    fun getScope(key: String): CoroutineScope

    fun put(key: String, value: Any?)

    fun registerCallback(key: String, onCleared: (Any?) -> Unit)

    fun remove(key: String)

    fun clear()
}
