/*
 * Returns the RetainedStore kept in this registry under a fixed key, creating and storing one on
 * first use.
 */
package cyc.core.ui.retained

private const val NAV3_ENTRY_RETAINED_PROVIDER = "nav3_entry_retained_provider"

fun RetainedRegistry.getNavEntryRetainedProvider(): RetainedStore =
    (get(NAV3_ENTRY_RETAINED_PROVIDER) as RetainedStore?) ?: (RetainedStore().also { put(NAV3_ENTRY_RETAINED_PROVIDER, it) })
