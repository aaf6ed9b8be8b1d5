/*
 * Supplies a coroutine scope that is built on the first getScope call and reused after that.
 */
package cyc.core.ui.retained;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class RetainedScopeHolder implements ScopeProvider {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls build just one scope.
     */
    public final Lazy scope = LazyKt.lazy(() -> createScope());

    public static final CoroutineScope createScope() {
        // The factory adds its own Job when the empty context supplies none.
        return CoroutineScopeKt.CoroutineScope(EmptyCoroutineContext.INSTANCE);
    }

    @Override
    public CoroutineScope getScope() {
        // The cast is needed because the raw Lazy returns Object.
        return (CoroutineScope) this.scope.getValue();
    }
}
