package cyc.core.ui.retained

class RetainedStore : RetainedObserver {
    private val lock = Any()

    // Replaced as a whole on every change, so reads outside the lock see a consistent map.
    @Volatile
    private var entries: Map<Any, RetainedRegistry> = emptyMap()

    fun remove(key: Any) {
        synchronized(lock) {
            // A missing key is a no-op.
            entries[key]?.let {
                it.clear()
                entries = entries - key
            }
        }
    }

    override fun onRetained() {}

    // Retired with the registry that holds it (its ViewModel cleared as the activity ends): each
    // entry's registry is cleared too, which closes its scopes.
    override fun onRetired() {
        synchronized(lock) {
            entries.values.forEach { it.clear() }
            entries = emptyMap()
        }
    }

    fun getOrCreate(key: Any): RetainedRegistry {
        // Fast path without the lock; the key is checked again under the lock so racing callers
        // share one registry.
        entries[key]?.let { return it }
        synchronized(lock) {
            val v = entries[key]
            if (null == v) {
                return RetainedRegistryImpl().apply { entries = entries + (key to this) }
            } else {
                return v
            }
        }
    }
}
