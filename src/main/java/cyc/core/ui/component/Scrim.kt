/*
 * Fills the available space, optionally paints a tinted rectangle behind itself, and calls onClick
 * on every tap when taps are enabled.
 */
package cyc.core.ui.component

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput

@Composable
fun Scrim(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    color: Color = Color.Transparent,
    alpha: () -> Float = { 1f },
    tapEnabled: Boolean = true,
) {
    // The color's own alpha is kept so alpha() scales it instead of replacing it; for example, a
    // color alpha of 0.5 with alpha() at 0.6 draws at 0.3.
    val colorAlpha = remember(color) { color.alpha }
    val mod = modifier
        .fillMaxSize()
        .run {
            // An unspecified color draws nothing
            if (color != Color.Unspecified) {
                drawBehind {
                    // alpha() is read during drawing, so a change to it redraws the rectangle
                    // without recomposing.
                    drawRect(color = color.copy(alpha = alpha() * colorAlpha))
                }
            } else this
        }
        .run {
            if (tapEnabled) {
                // Keyed on onClick, so a new lambda restarts the gesture detector instead of
                // keeping the old callback.
                pointerInput(onClick) {
                    detectTapGestures { onClick() }
                }
            } else this
        }
    Box(mod)
}
