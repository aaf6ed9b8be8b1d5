/*
 * Keeps the open popups in Compose snapshot state. showPopup and hidePopup replace the list with a
 * new one, which recomposes RenderActivePopups. That function stacks the popups in list order
 * inside one full-size box, so later popups draw over earlier ones.
 */
package cyc.core.ui.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class PopupHostState {
    var popups by mutableStateOf(emptyList<PopupLayoutState>())

    @Composable
    fun RenderActivePopups() {
        val activePopups = popups
        // An empty list emits nothing, so no full-size box is placed over the content.
        if (activePopups.isEmpty()) return
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            for (popup in activePopups) {
                RenderPopup(popup)
            }
        }
    }

    fun showPopup(popup: PopupLayoutState) {
        popups = popups + popup
    }

    fun hidePopup(popup: PopupLayoutState) {
        // List minus removes only the first equal entry, so a popup shown twice needs two hides.
        popups = popups - popup
    }
}
