/*
 * Keeps retained values, clear callbacks and coroutine scopes in three string-keyed maps. Writes
 * run under one lock and swap in a new immutable map behind a volatile field, so reads take no
 * lock. RetainedObserver values get onRetained when stored, and onRetired when replaced, removed
 * or cleared. Exceptions from those calls are swallowed so the update still completes. getScope
 * creates one scope per key on demand.
 */
package cyc.core.ui.retained

import kotlinx.coroutines.CoroutineScope

class RetainedRegistryImpl : RetainedRegistry {
    private val lock = Any()

    // The actual registry of retained objects.
    @Volatile
    private var retained: Map<String, Any?> = emptyMap()

    // Registry of clear-up callbacks (for coroutine scopes, etc).
    @Volatile
    private var clearCallbacks: Map<String, (Any?) -> Unit> = emptyMap()

    // Map of retained scopes.
    @Volatile
    private var scopes: Map<String, CloseableScope> = emptyMap()

    override fun get(key: String): Any? = retained[key]

    override fun put(
        key: String,
        value: Any?,
    ) {
        synchronized(lock) {
            val original = retained[key]
            val isFirstTimeRetained = original == null
            // The check uses identity, not equals. Putting the same instance again notifies
            // nothing, while a new instance under the key first retires the old one and then gets
            // onRetained.
            val shouldNotify = original !== value

            if (shouldNotify && original is RetainedObserver) {
                try {
                    original.onRetired()
                } catch (_: Exception) {
                }
            }

            retained = retained + (key to value)

            if (shouldNotify || isFirstTimeRetained) {
                if (value is RetainedObserver) {
                    try {
                        value.onRetained()
                    } catch (_: Exception) {
                    }
                }
            }
        }
    }

    override fun remove(key: String) {
        synchronized(lock) {
            // Clean up the removed retained object so it can tidy up its own resources.
            val removedObject = retained[key]
            if (removedObject is RetainedObserver) {
                try {
                    removedObject.onRetired()
                } catch (_: Exception) {
                }
            }

            retained = retained - key
            clearCallbacks = clearCallbacks - key
            scopes[key]?.close()
            scopes = scopes - key
        }
    }

    override fun clear() {
        synchronized(lock) {
            retained.values.forEach { value ->
                if (value is RetainedObserver) {
                    try {
                        value.onRetired()
                    } catch (_: Exception) {
                    }
                }
            }

            scopes.values.forEach { scope ->
                try {
                    scope.close()
                } catch (_: Exception) { }}

            // Runs after the scopes are closed but before retained is emptied, so each callback
            // still receives the value stored under its key. Keys with no value are skipped.
            clearCallbacks.forEach { (key, callback) ->
                retained[key]?.let { obj ->
                    callback(obj)
                }
            }

            retained = emptyMap()
            clearCallbacks = emptyMap()
            scopes = emptyMap()
        }
    }

    override fun getScope(key: String): CoroutineScope =
        scopes[key] ?: synchronized(lock) {
            scopes[key] ?: CloseableScope().also {
                scopes = scopes + (key to it)

                // The scope is retained under its own key so it does not clash with the value stored under [key].
                val scopeKey = "${key}_scope"
                // put and registerCallback take the same lock again, which does not block because
                // JVM monitors are reentrant. For key "ab" the scope goes into scopes["ab"] and
                // retained["ab_scope"].
                put(scopeKey, it)
                registerCallback(scopeKey) { closeable ->
                    (closeable as CloseableScope).close()
                }
            }
        }

    override fun registerCallback(
        key: String,
        onCleared: (Any?) -> Unit,
    ) {
        synchronized(lock) {
            clearCallbacks = clearCallbacks + (key to onCleared)
        }
    }
}
