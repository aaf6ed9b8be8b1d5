package cyc.core.ui.retained

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentCompositeKeyHashCode
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.CoroutineScope

/**
 * Returns a [CoroutineScope] retained in the [RetainedRegistry] of the current [LocalRetainedOwner].
 *
 * Without a [LocalRetainedOwner] it falls back to [rememberCoroutineScope].
 */
@Composable
fun rememberRetainedCoroutineScope(): CoroutineScope {
    // The fallback scope is cancelled when this call leaves the composition.
    val registryOwner = LocalRetainedOwner.current ?: return rememberCoroutineScope()
    val registry = registryOwner.store
    val key = currentCompositeKeyHashCode.toString(radix = 36)

    // The scope lives in the registry until its key is removed or the store cleared, not just
    // while composed.
    return rememberRetained {
        registry.getScope(key)
    } as CoroutineScope
}
