/*
 * Base for retained objects that are given a coroutine scope through attachScope and cancel it
 * when the registry retires them.
 */
package cyc.core.ui.retained

import cyc.core.foundation.concurrent.AppDispatchers2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

abstract class RetainedScopeHolder2 : RetainedObserver {
    lateinit var coroutineScope: CoroutineScope

    /**
     * Must be called before onRetired, which reads this lateinit field.
     */
    fun attachScope(scope: CoroutineScope) {
        this.coroutineScope = scope
    }

    override fun onRetained() {}

    override fun onRetired() {
        coroutineScope.cancel("RetainedStore retired")
        AppDispatchers2.shutdown()
    }
}
