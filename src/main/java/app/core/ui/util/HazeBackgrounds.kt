package app.core.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cyc.core.ui.LocalColorScheme
import dev.chrisbanes.haze.HazeInputScale
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.HazeTint
import dev.chrisbanes.haze.hazeEffect

/**
 * barHeight also serves as the default blur radius in hazeBackground.
 */
val barHeight = 45.dp
/**
 * This default input scale is shared by every hazeBackground call that does not pass its own.
 */
val defaultHazeInputScale = HazeInputScale.Fixed(0.12f)

/**
 * Applies haze blur effect to overlap content behind it.
 *
 * @receiver Modifier to apply the haze effect to
 * @param state Haze's shared state object
 * @param tints Optional custom tints. If null, uses the theme tint color
 * @param fallbackTint Optional fallback tint. If null, uses the theme tint color with 0.99 alpha
 * @param backgroundColor Background color for the haze. If Color.Unspecified, uses theme background
 * @param blurRadius Blur radius. Defaults to [barHeight]
 * @param noiseFactor Noise amount. Default is 0
 * @param inputScale Configuration of the input scaling for the haze effect.
 * If not set, uses [defaultHazeInputScale].
 */
@Composable
fun Modifier.hazeBackground(
    state: HazeState,
    tints: List<HazeTint>? = null,
    fallbackTint: HazeTint? = null,
    backgroundColor: Color = Color.Unspecified,
    blurRadius: Dp = barHeight,
    noiseFactor: Float = 0f,
    inputScale: HazeInputScale = defaultHazeInputScale
): Modifier {
    val colors = LocalColorScheme.current

    // Keyed on tintColor, so the same list instance survives recomposition and is rebuilt only
    // when the theme tint changes.
    val defaultTints = remember(colors.tintColor) {
        listOf(HazeTint(colors.tintColor))
    }
    // The 0.99 alpha keeps the fallback tint nearly opaque, so content behind stays covered when
    // the blur is not drawn.
    val defaultFallbackTint = remember(colors.tintColor) {
        HazeTint(colors.tintColor.copy(alpha = 0.99f))
    }

    // Both defaults above are remembered even when the caller overrides them, because remember
    // calls must run in the same order on every composition.
    return hazeEffect(state = state) {
        this.noiseFactor = noiseFactor
        this.blurRadius = blurRadius
        this.inputScale = inputScale
        this.tints = tints ?: defaultTints
        this.fallbackTint = fallbackTint ?: defaultFallbackTint
        // Color.Unspecified stands for "use the theme background".
        this.backgroundColor =
            if (backgroundColor == Color.Unspecified) colors.backgroundColor
            else backgroundColor
    }
}
