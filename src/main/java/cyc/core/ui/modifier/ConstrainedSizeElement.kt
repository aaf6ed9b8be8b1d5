/*
 * Turns a function from density and incoming constraints to new constraints into a Compose
 * modifier element that feeds it to a ConstraintsModifierNode.
 */
package cyc.core.ui.modifier

import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.unit.Density

internal class ConstrainedSizeElement(
  private val constraintsProvider: (Density, Constraints) -> Constraints,
  private val inspectBlock: InspectorInfo.() -> Unit,
) : ModifierNodeElement<ConstraintsModifierNode>() {
  override fun create(): ConstraintsModifierNode {
    return ConstraintsModifierNode(constraintsProvider)
  }

  override fun update(node: ConstraintsModifierNode) {
    node.update(constraintsProvider)
  }

  override fun InspectorInfo.inspectableProperties() {
    inspectBlock()
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    val otherModifier = other as? ConstrainedSizeElement ?: return false
    // Only the provider's identity counts and inspectBlock is ignored, so passing the same lambda
    // instance makes elements equal and Compose skips update.
    return constraintsProvider === otherModifier.constraintsProvider
  }

  /**
   * Hashing just the provider stays consistent with equals.
   */
  override fun hashCode(): Int {
    return constraintsProvider.hashCode()
  }
}
