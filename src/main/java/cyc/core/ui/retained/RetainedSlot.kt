/*
 * Holds one retained value for a registry key and creates it again when the inputs or the retire
 * callback change. Its scope provider looks up the registry scope for the same key lazily, only
 * when init first uses it.
 */
package cyc.core.ui.retained

import kotlinx.coroutines.CoroutineScope

class RetainedSlot(
    private val registry: RetainedRegistry,
    private val key: String,
    private var inputs: Array<out Any?>,
    private var onRetire: ((Any?) -> Unit)?,
    init: (ScopeProvider) -> Any?,
) {
    private val scopeProvider =
        object : ScopeProvider {
            private val lazyScope by lazy { registry.getScope(key) }

            override val scope: CoroutineScope
                get() = lazyScope
        }
    /**
     * A value already stored in the registry under this key is returned, and init is not called.
     */
    private var value: Any? = getOrInit(init)

    fun update(
        inputs: Array<out Any?>,
        init: (ScopeProvider) -> Any?,
        onRetire: ((Any?) -> Unit)?,
    ): Any? {
        // Inputs are compared element by element with equals, but onRetire by identity. A new
        // lambda instance on each call therefore forces init to run again.
        val inputsAreTheSame = this.inputs.contentEquals(inputs)
        val retireIsTheSame = this.onRetire === onRetire

        if (inputsAreTheSame && retireIsTheSame) {
            return value
        }

        if (this.onRetire != null && this.inputs.isNotEmpty()) {
            // The previous value is only retired when the slot had inputs.
            this.onRetire?.invoke(value)
        }

        this.inputs = inputs
        this.onRetire = onRetire
        this.value = init(scopeProvider)
        return value
    }

    fun getOrInit(init: (ScopeProvider) -> Any?): Any? =
        registry.get(key) ?: run {
            init(scopeProvider)
        }
}
