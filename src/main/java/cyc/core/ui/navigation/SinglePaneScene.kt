/*
 * Shows one nav entry as a whole scene and lists the entries behind it for popping back.
 */
package cyc.core.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.scene.Scene

data class SinglePaneScene<T : Any>(
    override val key: Any,
    val entry: NavEntry<T>,
    override val previousEntries: List<NavEntry<T>>
) : Scene<T> {

    override val content: @Composable () -> Unit = { entry.Content() }

    /**
     * Holds only entry itself.
     */
    override val entries: List<NavEntry<T>> = listOf(entry)
}
