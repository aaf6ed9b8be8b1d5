/*
 * Measures every child with the parent's constraints unchanged and places all of them at the start
 * corner, later children drawn over earlier ones, sizing the layout to the widest and tallest
 * child.
 */
package cyc.core.ui.component

import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.util.fastForEach
import androidx.compose.ui.util.fastMap
import androidx.compose.ui.util.fastMaxOfOrNull

/**
 * A [MeasurePolicy] that stacks children on top of each other.
 */
object StackMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val placeables = measurables.fastMap { measurable ->
            measurable.measure(constraints)
        }
        // Calculate the largest width and largest height of the stack children
        val stackWidth = placeables.fastMaxOfOrNull { it.width } ?: 0
        // The two sizes may come from different children: a 100x20 and a 40x80 child give a 100x80
        // stack.
        val stackHeight = placeables.fastMaxOfOrNull { it.height } ?: 0

        return when {
            // With no children both maxima are null, so the fallback gives 0x0.
            placeables.size == 0 -> layout(0, 0) {}
            placeables.size == 1 -> layout(placeables[0].width, placeables[0].height) {
                placeables[0].placeRelative(0, 0)
            }
            else -> layout(stackWidth, stackHeight) {
                placeables.fastForEach { it.placeRelative(0, 0) }
            }
        }
    }
}
