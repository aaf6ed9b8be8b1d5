/*
 * Appends a ConstrainedSizeElement carrying a density-aware constraints transform to the modifier
 * chain. An inspector block sits beside it and reports the same lambda under the name
 * "constrainedSize" for tooling.
 */
package cyc.core.ui.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density

/**
 * Constrains the size of the content with the constraints returned by [constraintsProvider].
 */
fun Modifier.constrainedSize(constraintsProvider: Density.(Constraints) -> Constraints): Modifier {
    return this.then(ConstrainedSizeElement(constraintsProvider = constraintsProvider, inspectBlock = {
        inspectConstrainedSize(constraintsProvider, this)
    }))
}

/**
 * A Density.(Constraints) -> Constraints lambda is assignable to this plain two-argument function
 * type in Kotlin, so the caller's lambda is passed through unchanged.
 */
private fun inspectConstrainedSize(
    constraintsProvider: (Density, Constraints) -> Constraints,
    info: InspectorInfo
) {
    info.name = "constrainedSize"
    info.properties["constraintsProvider"] = constraintsProvider
}
