/*
 * Carries a context menu's settings into a ContextMenuNode, building the node on create and
 * pushing the same values into it on update. As a data class, its equality covers all seven
 * properties, so a new menuContent or callback lambda instance makes the element unequal and
 * Compose calls update.
 */
package cyc.core.ui.modifier

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.unit.Dp

internal data class ContextMenuElement(
  private val menuContent: ContextMenuContent,
  private val enabled: Boolean,
  private val dismissOnClickOutside: Boolean,
  private val hapticFeedbackEnabled: Boolean,
  private val edgePadding: Dp,
  private val onMenuShow: ((Offset) -> Unit)?,
  private val onMenuDismiss: (() -> Unit)?,
) : ModifierNodeElement<ContextMenuNode>() {

  /**
   * Parameter names change here: enabled becomes longPressEnabled, dismissOnClickOutside becomes
   * dismissOnTap and edgePadding becomes spacing.
   */
  override fun create(): ContextMenuNode {
    return ContextMenuNode(
      menuContent = menuContent,
      longPressEnabled = enabled,
      dismissOnTap = dismissOnClickOutside,
      hapticFeedback = hapticFeedbackEnabled,
      spacing = edgePadding,
      onOpen = onMenuShow,
      onDismiss = onMenuDismiss,
    )
  }

  override fun update(node: ContextMenuNode) {
    node.update(
      menuContent = menuContent,
      longPressEnabled = enabled,
      dismissOnTap = dismissOnClickOutside,
      hapticFeedback = hapticFeedbackEnabled,
      spacing = edgePadding,
      onOpen = onMenuShow,
      onDismiss = onMenuDismiss,
    )
  }

  /**
   * menuContent and the two callbacks are left out of the inspector properties.
   */
  override fun InspectorInfo.inspectableProperties() {
    name = "contextMenu"
    properties["enabled"] = enabled
    properties["dismissOnClickOutside"] = dismissOnClickOutside
    properties["hapticFeedbackEnabled"] = hapticFeedbackEnabled
    properties["edgePadding"] = edgePadding
  }
}
