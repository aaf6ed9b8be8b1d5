/*
 * Runs a suspend block in the registry scope for its key while the effect is retained. Each
 * onRetained cancels any running job and launches it again, and onRetired cancels it.
 */
package cyc.core.ui.retained

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class RetainedEffect(
    private val registry: RetainedRegistry,
    private val key: String,
    val block: suspend CoroutineScope.() -> Unit,
) : RetainedObserver {
    private var job: Job? = null

    /**
     * Resolved on first launch, not at construction.
     */
    private val scope by lazy {
        registry.getScope(key)
    }

    override fun onRetained() {
        job?.cancel("Restarting effect")
        job = scope.launch(block = block)
    }

    override fun onRetired() {
        job?.cancel("Effect cleared")
        job = null
    }
}
