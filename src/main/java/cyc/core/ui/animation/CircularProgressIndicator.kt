/*
 * Draws a circular progress ring on a fixed 40dp Canvas, either as a determinate arc that animates
 * toward a supplied fraction or as an indeterminate arc that spins while its length pulses. The
 * public composable resolves colors from LocalColorScheme, builds one Stroke, and crossfades
 * between the two modes of IndicatorContent whenever indeterminate changes. Both modes end in
 * drawFilledSector, which splits the circle into an indicator arc and a track arc separated by
 * gaps, and both arcs go through drawArcSegment, inset by half the stroke width.
 */
package cyc.core.ui.animation

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.progressSemantics
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import cyc.core.ui.LocalColorScheme

import kotlin.math.min

/**
 * DrawScope.drawArc measures 0 degrees at 3 o'clock and grows clockwise, so 270 starts the
 * determinate arc at 12 o'clock.
 */
private const val RotationOffset: Float = 270f
private val IndicatorSize: Dp = 40.dp

private val LinearOutSlowInEasing = CubicBezierEasing(0.2f, 0f, 0f, 1f)
/**
 * Three linear turns, 1080 degrees, per 6000 ms, the same length as the other two specs, so the
 * combined motion repeats every 6 seconds.
 */
private val RotationSpec = infiniteRepeatable<Float>(
    animation = tween(durationMillis = 6000, easing = LinearEasing),
)
/**
 * Adds a quarter turn four times per cycle: each step moves 90 degrees in 300 ms and then holds
 * for 1200 ms, reaching 360 at 4800 ms.
 */
private val RotationOffsetSpec = infiniteRepeatable(
    animation = keyframes {
        durationMillis = 6000

        90f at 300 using CubicBezierEasing(0.05f, 0.7f, 0.1f, 1f)
        90f at 1500

        180f at 1800
        180f at 3000

        270f at 3300
        270f at 4500

        360f at 4800
        360f at 6000
    },
)
/**
 * Arc length as a fraction of the circle, growing from 0.1 to 0.87 over the first 3000 ms and
 * shrinking back to 0.1 by 6000 ms.
 */
private val SweepSpec = infiniteRepeatable(
    animation = keyframes {
        durationMillis = 6000

        0.87f at 3000 using LinearOutSlowInEasing
        0.1f at 6000
    }
)


/**
 * A color or trackColor left as Color.Unspecified falls back to the scheme's indicator or
 * indicatorTrack color. In indeterminate mode the default track is Transparent, so only the moving
 * arc shows, and progress is ignored.
 */
@Composable
fun CircularProgressIndicator(
    progress: () -> Number,
    indeterminate: Boolean,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    strokeWidth: Dp = 4.dp,
    trackColor: Color = Color.Unspecified,
    strokeCap: StrokeCap = StrokeCap.Round,
    gap: Dp = 4.dp,
) {
    val colors = LocalColorScheme.current
    val actualColor = color.takeOrElse { colors.indicator }
    val trackColorOrDefault = trackColor.takeOrElse { if (indeterminate) Color.Transparent else colors.indicatorTrack }
    val density = LocalDensity.current
    // The stroke is rebuilt only when density, width or cap changes, not on every recomposition.
    val stroke = remember(density, strokeWidth, strokeCap) {
        Stroke(width = with(density) { strokeWidth.toPx() }, cap = strokeCap)
    }

    // During the fade both modes are on screen, so the child is driven by the lambda argument
    // rather than the outer flag.
    Crossfade(indeterminate) {
        IndicatorContent(
            modifier = modifier,
            strokeCap = strokeCap,
            gap = gap,
            strokeWidth = strokeWidth,
            trackColor = trackColorOrDefault,
            stroke = stroke,
            color = actualColor,
            progress = progress,
            indeterminate = it
        )
    }
}

@Composable
private fun IndicatorContent(
    modifier: Modifier,
    strokeCap: StrokeCap,
    gap: Dp,
    strokeWidth: Dp,
    trackColor: Color,
    stroke: Stroke,
    color: Color,
    progress: () -> Number,
    indeterminate: Boolean
) {
    if (indeterminate) {
        val infiniteTransition = rememberInfiniteTransition()
        val rotation by infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = 360f * 3,
            animationSpec = RotationSpec
        )
        val rotationOffset by infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = 360f,
            animationSpec = RotationOffsetSpec
        )
        // Each loop starts at 0.1, the value the 6000 ms keyframe ends on, so the arc length does
        // not jump on repeat.
        val sweep by infiniteTransition.animateFloat(
            initialValue = 0.1f,
            targetValue = 0.87f,
            animationSpec = SweepSpec,
        )
        val modifier = modifier
            .progressSemantics()
            .size(IndicatorSize)
        Canvas(modifier) {
            // The whole indicator is turned around the center instead of offsetting the start angle.
            rotate(rotation + rotationOffset) {
                drawFilledSector(
                    progress = sweep,
                    strokeCap = strokeCap,
                    gap = gap,
                    strokeWidth = strokeWidth,
                    rotationAngle = 0f,
                    trackColor = trackColor,
                    stroke = stroke,
                    color = color
                )
            }
        }
    } else {
        // The target is clamped first, so 1.4 animates to 1.0 and -3 animates to 0.
        val currentProgress = animateFloatAsState(
            targetValue = progress().toFloat().coerceIn(0f, 1f),
            label = "progress"
        )
        // Accessibility reads the animated value, not the target, on a 0 to 1 range.
        val modifier = modifier
            .semantics(mergeDescendants = true) {
                progressBarRangeInfo = ProgressBarRangeInfo(
                    current = currentProgress.value,
                    range = 0f..1f
                )
            }
            .size(IndicatorSize)
        Canvas(modifier) {
            drawFilledSector(
                progress = currentProgress.value,
                strokeCap = strokeCap,
                gap = gap,
                strokeWidth = strokeWidth,
                rotationAngle = RotationOffset,
                trackColor = trackColor,
                stroke = stroke,
                color = color
            )
        }
    }
}

private fun DrawScope.drawFilledSector(
    progress: Float,
    strokeCap: StrokeCap,
    gap: Dp,
    strokeWidth: Dp,
    rotationAngle: Float,
    trackColor: Color,
    stroke: Stroke,
    color: Color,
) {
    val progressAngle = progress * 360.0f
    // Rounded caps reach past the arc ends, so the gap grows by the stroke width.
    val actualGap = if (strokeCap == StrokeCap.Butt || size.height > size.width) gap else gap + strokeWidth
    // Turns the gap length into degrees of the circle: at width 40dp with round caps, 4dp gap plus
    // 4dp stroke gives 8dp, and 8 divided by 40·π, about 125.7, times 360 is about 22.9 degrees.
    val gapAngle = actualGap.value / (size.width.toDp().value * Math.PI).toFloat() * 360f
    // Capping the gap at the progress angle makes it vanish at zero progress, so the track closes
    // into a full ring; at 0.02 progress (7.2 degrees) the gap is 7.2 rather than 22.9.
    val trueGapAngle = min(progressAngle, gapAngle)

    // The track starts one gap after the indicator ends and stops one gap before it begins; at
    // progress 0.5 from 270 it starts at 472.9 and sweeps 360 - 180 - 45.8 = 134.2.
    drawArcSegment(
        startAngle = rotationAngle + progressAngle + trueGapAngle,
        sweepAngle = 360f - progressAngle - trueGapAngle * 2,
        color = trackColor,
        stroke = stroke
    )
    // Drawn second, so the indicator color paints over the track wherever their caps meet.
    drawArcTrack(
        startAngle = rotationAngle,
        sweepAngle = progressAngle,
        color = color,
        stroke = stroke
    )
}

private fun DrawScope.drawArcSegment(
    startAngle: Float,
    sweepAngle: Float,
    color: Color,
    stroke: Stroke
) {
    // Half the stroke lies outside the arc's path, so insetting by it keeps the ring inside the
    // canvas: width 120px with a 12px stroke gives topLeft (6, 6) and a 108 by 108 arc.
    val diameterOffset = stroke.width / 2
    // Only the width sets the diameter, so a canvas taller than it is wide still gets a circle
    // sized by its width.
    val arcDimen = size.width - 2 * diameterOffset
    drawArc(
        color = color,
        startAngle = startAngle,
        sweepAngle = sweepAngle,
        useCenter = false,
        topLeft = Offset(diameterOffset, diameterOffset),
        size = Size(arcDimen, arcDimen),
        style = stroke
    )
}

private fun DrawScope.drawArcTrack(
    startAngle: Float,
    sweepAngle: Float,
    color: Color,
    stroke: Stroke
) {
    // drawFilledSector uses this for the indicator arc in the indicator color, not for the track.
    drawArcSegment(startAngle, sweepAngle, color, stroke)
}
