/*
 * Declares whatever exposes a RetainedRegistry as its retained-state store.
 */
package cyc.core.ui.retained

interface RetainedStateOwner {
    val store: RetainedRegistry
}
