/*
 * Supplies a measure policy that measures no children and reports a zero-by-zero size, so the
 * layout takes no space.
 */
package cyc.core.ui.component

import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints

/**
 * A [MeasurePolicy] that renders nothing.
 */
object EmptyMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Children are never measured, so none are placed.
        return layout(0, 0) {}
    }
}
