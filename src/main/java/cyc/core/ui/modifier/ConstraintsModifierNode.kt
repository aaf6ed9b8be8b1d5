package cyc.core.ui.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.node.invalidateMeasurement
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.constrain

/**
 * A modifier node that adjusts layout constraints based on a provided function before measuring its child.
 *
 * @property constraintsProvider A function that takes the density and current constraints,
 *                               and returns new constraints to be applied.
 */
internal class ConstraintsModifierNode(
    var constraintsProvider: (Density, Constraints) -> Constraints,
) : Modifier.Node(), LayoutModifierNode {

    // Disables automatic invalidation, meaning invalidation is handled manually when constraints change.
    override val shouldAutoInvalidate: Boolean = false

    /**
     * Measures the child with the adjusted constraints and then positions it at (0,0).
     */
    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        // Compute new constraints using the provided function.
        val adjustedConstraints = constraintsProvider(
            this,
            constraints
        )
        // Measure the child with the new constraints while ensuring they are valid.
        val placeable = measurable.measure(constraints.constrain(adjustedConstraints))

        // Layout the measured content with the resolved width and height.
        return layout(placeable.width, placeable.height) {
            // Place the content in the top-left corner.
            placeable.placeRelative(0, 0)
        }
    }

    /**
     * Updates the constraints provider and invalidates measure if the constraints function has changed.
     */
    fun update(
        constraintsProvider: (Density, Constraints) -> Constraints,
    ) {
        // Compares by reference, so a provider lambda recreated on every recomposition remeasures
        // each time, while a remembered one does not. With shouldAutoInvalidate off, this is the
        // only path by which a new provider reaches measure.
        if (this.constraintsProvider !== constraintsProvider) {
            // Assigned before invalidating so the pending measure reads the new provider.
            this.constraintsProvider = constraintsProvider
            // Trigger a measurement update when the constraints function changes.
            invalidateMeasurement()
        }
    }
}
