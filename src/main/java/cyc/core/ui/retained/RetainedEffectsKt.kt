package cyc.core.ui.retained

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.currentCompositeKeyHashCode
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Like `LaunchedEffect`, but the effect is stored in the retained store of
 * [LocalRetainedOwner], keyed by the composite key hash.
 * Without a retained owner it falls back to a launch in the composition's scope.
 */
@Composable
fun RetainedLaunchedEffect(key: Any?, block: suspend CoroutineScope.() -> Unit) {
    val owner = LocalRetainedOwner.current
    if (owner == null) {
        // Fallback: launch in the composition's scope, cancelled when the effect leaves.
        val scope = rememberCoroutineScope()
        DisposableEffect(key) {
            val job = scope.launch(block = block)
            onDispose { job.cancel() }
        }
        return
    }
    val store = owner.store
    // The key comes from this call site's position in the composition, so each call site gets its
    // own entry in the store.
    val compositeKey = "${currentCompositeKeyHashCode.toString(36)}_retained_le"
    // Changing key drops the old entry through onRetire and registers a new effect under the same
    // compositeKey.
    rememberRetained(key,
        onRetire = { store.remove(compositeKey) },
        init = { compositeKey.also { store.put(it, RetainedEffect(store, compositeKey, block)) } }
    )
}
