/*
 * Shows a Lottie animation, built from a bundled JSON file, whose progress follows a volume level.
 * The level is read through a lambda that is called inside the painter's progress callback, not
 * during composition. The image is sized to the box, scaled up 6.6 times and tinted.
 */
package cyc.core.ui.animation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.github.alexzhirkevich.compottie.LottieCompositionSpec
import io.github.alexzhirkevich.compottie.rememberLottieComposition
import io.github.alexzhirkevich.compottie.rememberLottiePainter
import resources.Res

@Composable
fun VolumeIndicator(
    volume: () -> Float,
    modifier: Modifier = Modifier,
    size: Dp = 32.dp,
    tint: Color = Color.White,
) {
    Box(
        modifier = modifier.size(size),
        contentAlignment = Alignment.Center
    ) {
        // Reads the bundled file as bytes and decodes them as UTF-8 text to build the composition
        // spec.
        val lottieAnim by rememberLottieComposition {
            LottieCompositionSpec.JsonString(
                Res.readBytes("files/volume_change_animation.json").decodeToString()
            )
        }
        Image(
            painter = rememberLottiePainter(
                composition = lottieAnim,
                progress = {
                    // Quadratic curve between the 0.03 and 0.7 volume thresholds
                    when {
                        // The value of this when expression is multiplied by 0.45 + 0.19 = 0.64.
                        // Volumes at or below 0.03 stay on the first frame, and volumes at or
                        // above 0.7 reach 64% of the animation's progress.
                        volume() <= 0.03f -> 0f
                        volume() >= 0.7f -> 1f
                        else -> {
                            // Example: volume 0.365 normalizes to 0.335 / 0.67 = 0.5, which
                            // squares to 0.25 and becomes 0.16 progress after scaling.
                            val normalized = (volume() - 0.03f) / (0.7f - 0.03f)
                            normalized * normalized
                        }
                    } * (0.45f + 0.19f)
                }
            ),
            contentDescription = "Volume indicator",
            modifier = Modifier
                .matchParentSize()
                .scale(6.6f),
            colorFilter = ColorFilter.tint(tint),
        )
    }
}
