/*
 * Pairs a previous value with a current one; either may be null.
 */
package cyc.core.foundation.extensions

data class FlowValueWithPrevious<T>(
    val previous: T?,
    val current: T?
)
