package cyc.core.ui.retained;

import kotlinx.coroutines.CoroutineScope;

/**
 * Returns the coroutine scope the implementer supplies.
 */
public interface ScopeProvider {
    CoroutineScope getScope();
}
