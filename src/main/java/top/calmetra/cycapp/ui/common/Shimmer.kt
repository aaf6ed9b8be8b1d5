/*
 * Draws a moving diagonal gradient as a loading placeholder. rememberShimmerProgress supplies an
 * Animatable that waits, then repeatedly climbs from 0 to 1000. Modifier.shimmer reads that value
 * while drawing to place the gradient's end. ShimmerVideoViewItem passes one Animatable to its
 * block and its caption so both sweep in step.
 */
package top.calmetra.cycapp.ui.common

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay

/**
 * The bright, faint, bright order makes the faint middle band read as the moving highlight.
 */
val shimmerColors = listOf(
    Color.LightGray.copy(alpha = 0.6f),
    Color.LightGray.copy(alpha = 0.2f),
    Color.LightGray.copy(alpha = 0.6f),
)

@Composable
fun ShimmerVideoViewItem(
    animatable: Animatable<Float, AnimationVector1D> = rememberShimmerProgress(),
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(
            Modifier
                .fillMaxWidth()
                .aspectRatio(0.7098773f)
                .clip(RoundedCornerShape(10.dp))
                .shimmer(animatable),
        )
        // The text is transparent, so the string only sizes a one-line, 15 sp box for the shimmer
        // to fill.
        Text(
            "玩原神玩的",
            Modifier
                .padding(top = 10.dp)
                .shimmer(animatable),
            Color.Transparent,
            fontSize = 15.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

@Composable
fun rememberShimmerProgress(
    animDelay: Long = 500,
): Animatable<Float, AnimationVector1D> {
    // While this is false, progress stays at 0 and the gradient does not move.
    var startAnim by rememberMutableStateOf { false }
    LaunchedEffect(Unit) {
        delay(animDelay)
        startAnim = true
    }
    val progress = remember { Animatable(0f) }
    // Keyed on startAnim, so this effect runs again when the flag turns true. animateTo then
    // suspends until the effect is cancelled, because its spec repeats forever.
    LaunchedEffect(startAnim) {
        if (startAnim) {
            // Each cycle goes from 0 to 1000 in 1000 ms, then jumps back to 0.
            progress.animateTo(
                1000f,
                infiniteRepeatable(
                    animation = tween(1000, easing = FastOutSlowInEasing),
                    repeatMode = RepeatMode.Restart,
                ),
            )
        }
    }
    return progress
}

@Composable
fun Modifier.shimmer(
    animatable: Animatable<Float, AnimationVector1D> = rememberShimmerProgress(),
): Modifier = drawBehind {
    drawRect(
        Brush.linearGradient(
            shimmerColors,
            start = Offset.Zero,
            end = Offset(animatable.value, animatable.value),
        ),
    )
}
