package cyc.core.ui.retained

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentCompositeKeyHashCode
import androidx.compose.runtime.remember
import kotlinx.coroutines.cancel

/**
 * Remembers a value in the [RetainedRegistry] of the current [LocalRetainedOwner], keyed by the composite key hash.
 *
 * Without a [LocalRetainedOwner] the value is only remembered for the lifetime of the composition.
 *
 * @param inputs When these change, the value is created again with [init].
 * @param onRetire Called with the previous value when it is replaced, and registered as the clear callback for its key.
 * @param init Initialiser for the retained object.
 *
 * @return The retained value.
 */
@Composable
fun rememberRetained(
    vararg inputs: Any?,
    onRetire: ((Any?) -> Unit)? = null,
    init: (ScopeProvider) -> Any?,
): Any? {
    val owner = LocalRetainedOwner.current

    if (owner == null) {
        // Only remember the value for the lifetime of the composition.
        val scopeProvider: ScopeProvider = remember { RetainedScopeHolder() }
        // Leaving the composition cancels the holder's scope, and the work launched in it.
        DisposableEffect(scopeProvider) { onDispose { scopeProvider.scope.cancel() } }
        // Plain remember: the value is lost when this call leaves the composition.
        return remember(*inputs) { init(scopeProvider) }
    }

    val registry = owner.store
    // For a hash of 35 the key is "z"; the same call position gives the same key when the
    // composition is rebuilt.
    val key = currentCompositeKeyHashCode.toString(radix = 36)

    // The slot reads any value already stored under the key, so a rebuilt composition gets the
    // retained object back.
    val remembered = remember(key) { RetainedSlot(registry, key, inputs, onRetire, init) }
    val value = remembered.update(inputs, init, onRetire)

    // Written only after the composition is applied, so discarded compositions never reach the
    // store.
    SideEffect {
        commitRetained(registry, key, value, onRetire)
    }

    return value
}

private fun commitRetained(
    registry: RetainedRegistry,
    key: String,
    value: Any?,
    onRetire: ((Any?) -> Unit)?,
) {
    registry.put(key, value)
    // Registered on every applied composition, replacing the previous callback for this key.
    onRetire?.let { registry.registerCallback(key, onRetire) }
}
