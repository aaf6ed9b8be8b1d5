/*
 * Pairs one set of removed elements with one set of added elements.
 */
package cyc.core.foundation.extensions

data class FlowSetChanges<T>(
    val removed: Set<T>,
    val added: Set<T>
)
