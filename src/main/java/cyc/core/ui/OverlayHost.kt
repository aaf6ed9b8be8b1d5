/*
 * Wraps content in an overlay layer that holds one context-menu state and one popup-host state,
 * shared with descendants through composition locals so they can open menus and popups. A toast is
 * placed in the same box as the content, and active menus and then popups are emitted after that
 * box.
 */
package cyc.core.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import cyc.core.ui.component.LocalPopupHostState
import cyc.core.ui.component.PopupHostState
import cyc.core.ui.component.Toast
import cyc.core.ui.modifier.ContextMenuState
import cyc.core.ui.modifier.LocalContextMenuState

@Composable
fun OverlayHost(
    content: @Composable () -> Unit
) {
    // remember keeps the same state objects across recompositions, so open menus and popups are
    // not lost when this recomposes.
    val menuState = remember { ContextMenuState() }
    val popupHostState = remember { PopupHostState() }

    CompositionLocalProvider(
        LocalContextMenuState provides menuState,
        LocalPopupHostState provides popupHostState,
    ) {
        Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
            content()
            Toast()
        }
        menuState.RenderActiveMenu()
        popupHostState.RenderActivePopups()
    }
}
