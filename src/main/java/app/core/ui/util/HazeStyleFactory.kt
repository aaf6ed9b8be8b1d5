/*
 * Builds a HazeStyle from one base color, choosing the tint alpha by how bright that base is.
 */
package app.core.ui.util

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.unit.Dp
import dev.chrisbanes.haze.HazeStyle
import dev.chrisbanes.haze.HazeTint

internal object HazeStyleFactory {
    fun createHazeTint(
        base: Color,
        lightTintAlpha: Float,
        darkTintAlpha: Float,
        blurRadius: Dp
    ): HazeStyle {
        // Bases with luminance of 0.5 or more take lightTintAlpha, so white (1.0) gets the light
        // alpha and black (0.0) the dark one.
        val tintColor = if (base.luminance() >= 0.5f) lightTintAlpha else darkTintAlpha
        val tint = HazeTint(color = base.copy(alpha = tintColor))

        return HazeStyle(
            backgroundColor = base,
            tint = tint,
            blurRadius = blurRadius,
        )
    }
}
