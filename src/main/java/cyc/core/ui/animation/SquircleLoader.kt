/*
 * Draws an animated loading indicator: a squircle outline with a faint full track and one moving
 * dash on top. The outline is built and measured once in a 37x37 coordinate space. SquircleLoader
 * resolves colors, turns dp values into pixels and turns the dash fractions into lengths.
 * drawSquircle scales the shared path to the canvas and shifts the dash by the animated progress.
 */
package cyc.core.ui.animation

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.PathMeasure
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cyc.core.ui.getLocalColorScheme

// Squircle outline in a 37x37 coordinate space
private val squirclePath = Path().apply {
    moveTo(0.37f, 18.5f)
    cubicTo(0.37f, 5.772f, 5.772f, 0.37f, 18.5f, 0.37f)
    cubicTo(31.228f, 0.37f, 36.63f, 5.772f, 36.63f, 18.5f)
    cubicTo(36.63f, 31.228f, 31.228f, 36.63f, 18.5f, 36.63f)
    cubicTo(5.772f, 36.63f, 0.37f, 31.228f, 0.37f, 18.5f)
    close()
}

/**
 * Measured once; the dash lengths and the animation phase are both fractions of this length.
 */
private val pathLength = PathMeasure().let { measure ->
    measure.setPath(squirclePath, false)
    measure.length
}

// Precomputed dash fractions for the default arguments
private val defaultDashFractions = normalizeCurve(0.15f, 0.85f)

@Composable
fun SquircleLoader(
    modifier: Modifier = Modifier,
    size: Dp = 37.dp,
    color1: Color = Color.Unspecified,
    color2: Color = Color.Unspecified,
    strokeWidth: Dp = 5.dp,
    startFraction: Float = 0.15f,
    endFraction: Float = 0.85f,
    durationMillis: Int = 900,
    strokeCap: StrokeCap = StrokeCap.Round
) {
    val colors = getLocalColorScheme().current
    val baseColor = if (color1 != Color.Unspecified) color1 else colors.accentColor
    // The default second color is the first at 10% alpha, and drawSquircle paints it as the full
    // track under the dash.
    val dashedColor = if (color2 != Color.Unspecified) color2 else baseColor.copy(alpha = 0.1f)
    // The default pair is precomputed and equals normalizeCurve(0.15, 0.85), since those two
    // values already sum to 1.
    val (start, end) = if (startFraction == 0.15f && endFraction == 0.85f) {
        defaultDashFractions
    } else {
        normalizeCurve(startFraction, endFraction)
    }
    val density = LocalDensity.current
    val strokePx = remember(density, strokeWidth) { with(density) { strokeWidth.toPx() } }
    val sizePx = remember(density, size) { with(density) { size.toPx() } }
    // The on and off lengths sum to about one lap, so the dash appears once per loop. The floor
    // keeps each interval positive when a fraction is 0.
    val dashIntervals = floatArrayOf(
        (pathLength * start).coerceAtLeast(0.001f),
        (pathLength * end).coerceAtLeast(0.001f)
    )
    val infiniteTransition = rememberInfiniteTransition(label = "squircle-loader")
    // Runs linearly from 0 to -100 and then restarts, so each cycle moves the dash through one
    // full lap.
    val progress by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = -100f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = durationMillis, easing = LinearEasing)
        )
    )

    Canvas(
        modifier = modifier.size(size)
    ) {
        drawSquircle(sizePx, strokePx, strokeCap, dashIntervals, progress, dashedColor, baseColor)
    }
}

private fun DrawScope.drawSquircle(
    sizePx: Float,
    strokePx: Float,
    capType: StrokeCap,
    intervals: FloatArray,
    progress: Float,
    color1: Color,
    color2: Color
) {
    val min = minOf(size.width, size.height)
    if (min == 0f || pathLength == 0f) return

    val scale = min / 37f
    if (scale == 0f) return

    val scaledSize = 37f * scale
    // dx and dy center the scaled square when the canvas is not square.
    val dx = (size.width - scaledSize) / 2f
    val dy = (size.height - scaledSize) / 2f
    // Stroke width is given in canvas pixels; convert it into path coordinates
    val strokeWidth = min / (sizePx.takeIf { it > 0f } ?: min) * strokePx / scale
    // Dash phase wrapped into [0, pathLength)
    val phase = ((progress / 100f) * pathLength).rem(pathLength).let { (it + pathLength).rem(pathLength) }

    // The phase grows with progress, so progress -25 wraps to 0.75 of pathLength. The width is in
    // path units: a 74px canvas with sizePx 74 gives scale 2, so strokePx 10 becomes width 5 and
    // draws 10px wide.
    val trackedStroke = Stroke(
        width = strokeWidth,
        cap = capType,
        pathEffect = PathEffect.dashPathEffect(intervals, phase)
    )
    val baseStroke = Stroke(width = strokeWidth, cap = capType)

    val ctx = drawContext
    val savedSize = ctx.size
    // The canvas is saved here and restored, along with its size, in finally. This keeps the
    // translate and scale out of later drawing in this scope, even if drawing throws.
    ctx.canvas.save()
    try {
        ctx.transform.translate(dx, dy)
        ctx.transform.scale(scale, scale, Offset.Zero)
        // The track is drawn first, then the dash in the base color on top.
        drawPath(path = squirclePath, color = color1, style = baseStroke)
        drawPath(path = squirclePath, color = color2, style = trackedStroke)
    } finally {
        ctx.canvas.restore()
        ctx.size = savedSize
    }
}

/**
 * Clamps negatives to 0 and divides by the sum, so (1, 3) gives (0.25, 0.75). When both are 0, the
 * divisor falls back to 1 and the result is (0, 0).
 */
private fun normalizeCurve(start: Float, end: Float): Pair<Float, Float> {
    val a = maxOf(start, 0f)
    val b = maxOf(end, 0f)
    val sum = (a + b).takeIf { it > 0f } ?: 1f
    return a / sum to b / sum
}
