package cyc.core.ui.navigation

import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.runtime.NavKey

/**
 * Whether this entry is marked as part of tab navigation in its metadata.
 */
val NavEntry<*>.isTabNavigation: Boolean
    get() = metadata["is_tab_navigation"] == true

/**
 * The tab key stored in this entry's metadata, or null if there is none.
 */
val NavEntry<*>.tabKey: NavKey?
    get() = metadata["tab_key"] as? NavKey

/**
 * Helper to add tab navigation metadata to an entry.
 */
fun tabMetadata(tabKey: NavKey): Map<String, Any> = mapOf(
    "is_tab_navigation" to true,
    "tab_key" to tabKey
)
