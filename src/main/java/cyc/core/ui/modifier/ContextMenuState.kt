/*
 * Keeps at most one context menu in Compose state: showMenu replaces it, clearMenu removes it, and
 * RenderActiveMenu, called from composition, shows the stored menu in a ContextMenuPopup at its
 * window position. The popup and the content share one dismiss lambda, so either may close the
 * menu.
 */
package cyc.core.ui.modifier

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Dp
import app.core.BooleanFlag

class ContextMenuState {
    data class MenuInfo(
        val localPosition: Offset,
        val windowPosition: Offset,
        val screenPosition: Offset,
        val edgePadding: Dp,
        val content: ContextMenuContent,
        val dismissOnClickOutside: Boolean,
        val onDismiss: (() -> Unit)?
    )

    /**
     * Backed by snapshot state, so a composition that reads it in RenderActiveMenu recomposes when
     * a menu is shown or cleared.
     */
    private val menuInfoState = mutableStateOf<MenuInfo?>(null)

    fun clearMenu() {
        menuInfoState.value = null
    }

    fun showMenu(menuInfo: MenuInfo) {
        menuInfoState.value = menuInfo
    }

    @Composable
    fun RenderActiveMenu() {
        val menuInfo = menuInfoState.value
        if (menuInfo != null) {
            // remember a dismissedFlag tied to this specific menuInfo
            val dismissedFlag = remember(menuInfo) { BooleanFlag(false) }

            // Define common dismiss lambda
            val dismiss = {
                dismissAndNotify(dismissedFlag, this@ContextMenuState, menuInfo)
            }

            ContextMenuPopup(
                offset = menuInfo.windowPosition,
                edgePadding = menuInfo.edgePadding,
                dismissOnClickOutside = menuInfo.dismissOnClickOutside,
                onMenuDismiss = dismiss
            ) {
                menuInfo.content(
                    menuInfo.localPosition,
                    dismiss
                )
            }
        }
    }

    companion object {
        private fun dismissAndNotify(
            dismissedFlag: BooleanFlag,
            contextMenuState: ContextMenuState,
            menuInfo: MenuInfo
        ) {
            // Allow at most 1 dismiss() call
            if (dismissedFlag.value) return
            // Setting the flag first makes any repeated call return early; since the flag is
            // remembered per MenuInfo, a newly shown menu starts undismissed.
            dismissedFlag.value = true
            contextMenuState.clearMenu()
            menuInfo.onDismiss?.invoke()
        }
    }
}
