/*
 * Keeps one registry, handed out as the retained store, for this ViewModel's lifetime, and clears
 * it when the ViewModel is cleared.
 */
package cyc.core.ui.retained

import androidx.lifecycle.ViewModel

internal class RetainedStateViewModel : ViewModel() {
    val registry: RetainedRegistry = RetainedRegistryImpl()

    override fun onCleared() {
        super.onCleared()
        registry.clear()
    }
}
