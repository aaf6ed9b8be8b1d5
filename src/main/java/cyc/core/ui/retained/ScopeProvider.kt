/*
 * Declares a type that exposes a single coroutine scope.
 */
package cyc.core.ui.retained

import kotlinx.coroutines.CoroutineScope

interface ScopeProvider {
    val scope: CoroutineScope
}
