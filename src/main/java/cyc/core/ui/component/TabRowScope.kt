/*
 * Receiver scope that a tab row's content uses to declare tabs, each with its selection state,
 * click handler and content.
 */
package cyc.core.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

interface TabRowScope {

    @Composable
    fun Tab(
        selected: Boolean,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        content: @Composable () -> Unit
    )

}
