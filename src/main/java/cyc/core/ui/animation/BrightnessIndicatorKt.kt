/*
 * Draws an animated brightness glyph in Compose: a filled dot with a circular bite cut out of it,
 * plus eight short rays when they are visible. BrightnessIndicator eases the caller's progress
 * into a target, springs toward it, and derives dot size, bite position, rotation, ray alpha and
 * color from the one animated value. It hands those numbers to drawIndicator inside a Canvas whose
 * graphics layer applies the rotation, and reports the animated value as progress semantics.
 * Shapes sit on a 24-by-24 grid scaled to the smaller canvas side.
 */
package cyc.core.ui.animation

import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import kotlin.math.min

/**
 * A damping ratio below 1 makes this spring underdamped, so the value can briefly pass its target
 * before settling.
 */
val defaultSpec = spring<Float>(
    dampingRatio = 0.8f,
    stiffness = 250f
)

@Composable
fun BrightnessIndicator(
    progress: Float,
    modifier: Modifier = Modifier,
    size: Dp = 24.dp,
    dotMin: Float = 5.0f,
    dotMax: Float = 9.0f,
    alpha: Float = 9.0f,
    rotationStart: Float = 90.0f,
    rotationEnd: Float = 40.0f,
    lineMin: Float = 1.0f,
    lineOffsetMin: Float = 0.0f,
    lineMax: Float = 0.5f,
    lineOffsetMax: Float = 0.23f,
    strokeWidth: Dp = 2.dp,
    maxBrightness: Float = 0.88f,
    spec: SpringSpec<Float> = defaultSpec,
    brightColor: Color = Color.White,
    dimColor: Color = Color.White,
) {
    val strokePx = with(LocalDensity.current) {
        strokeWidth.toPx()
    }

    // Progress at or below 0.1 gives 0, and at or above 0.8 gives 1. Between those, it is rescaled
    // to 0..1 and squared, so 0.45 becomes 0.5 and then 0.25.
    val target = if (progress <= 0.1f) {
        0.0f
    } else if (progress >= 0.8f) {
        1.0f
    } else {
        val adjustedProgress = (progress - 0.1f) / (0.8f - 0.1f)
        // Ease in (quadratic)
        adjustedProgress * adjustedProgress
    }

    val animatable = animateFloatAsState(
        targetValue = target.coerceIn(0.0f, 1.0f),
        animationSpec = spec,
        label = "brightness-indicator-progress"
    )

    // Every value below is interpolated by 1 minus the animated value. Full progress therefore
    // yields the Min, Start, maxBrightness and dimColor endpoints, and zero progress yields the
    // others.
    val antiProgress = 1.0f - animatable.value

    val dotRadius = lerp(dotMin, dotMax, antiProgress)
    val rayThickness = lerp(lineMin, lineMax, antiProgress)
    val rayExtension = lerp(lineOffsetMin, lineOffsetMax, antiProgress)
    val rotationDegrees = lerp(rotationStart, rotationEnd, antiProgress)
    val rayAlpha = lerp(maxBrightness.coerceIn(0.0f, 1.0f), 0.0f, antiProgress)
    // A spring overshoot can push antiProgress outside 0..1, which would carry rayAlpha outside
    // 0..1 as well.
    val finalAlpha = rayAlpha.coerceIn(0.0f, 1.0f)
    val finalColor = lerp(dimColor, brightColor, antiProgress)

    // requiredSize keeps the canvas square at size. The rotation turns the dot and the rays
    // together without changing the drawing coordinates.
    Canvas(
        modifier = modifier
            .requiredSize(size)
            .graphicsLayer { applyRotation(rotationDegrees, this) }
            .semantics { setProgressSemantics(animatable, this) }
    ) {
        drawIndicator(
            dotRadius = dotRadius,
            dipAlpha = alpha,
            rayThickness = rayThickness,
            rayExtension = rayExtension,
            alpha = finalAlpha,
            color = finalColor,
            strokePx = strokePx,
            drawScope = this
        )
    }
}

fun progressValue(state: State<Float>): Float = state.value

fun applyRotation(rotation: Float, scope: GraphicsLayerScope) {
    scope.rotationZ = rotation
}

/**
 * Reports the animated value rather than the raw progress, over the range 0..1 with 0 steps.
 */
fun setProgressSemantics(state: State<Float>, receiver: SemanticsPropertyReceiver) {
    receiver.progressBarRangeInfo =
        ProgressBarRangeInfo(
            progressValue(state),
            0.0f..1.0f,
            0
        )
}

/**
 * dotRadius and dipAlpha are in grid units of one 24th of the smaller side. rayThickness and
 * rayExtension are fractions of the width and height that place the bite's center.
 */
fun drawIndicator(
    dotRadius: Float,
    dipAlpha: Float,
    rayThickness: Float,
    rayExtension: Float,
    alpha: Float,
    color: Color,
    strokePx: Float,
    drawScope: DrawScope
) {
    val sw = drawScope.size
    val unit = min(sw.width, sw.height) / 24.0f

    val center = Offset(sw.width / 2.0f, sw.height / 2.0f)
    val actualDotRadius = dotRadius * unit
    val actualRayThickness = dipAlpha * unit
    val rayOffset = Offset(sw.width * rayThickness, sw.height * rayExtension)

    val path = Path().apply {
        addOval(
            Rect(
                center.x - actualDotRadius,
                center.y - actualDotRadius,
                center.x + actualDotRadius,
                center.y + actualDotRadius
            )
        )
    }

    // dipAlpha sets this circle's radius. With the default of 9 on a square 24-unit canvas, full
    // progress puts its center at (24,0). That is about 17 units from a dot of radius 5 at
    // (12,12), more than 14, so nothing is cut. Zero progress puts the center at (12, 5.52)
    // against a dot of radius 9, only 6.48 apart, which leaves a crescent.
    val path2 = Path().apply {
        addOval(
            Rect(
                rayOffset.x - actualRayThickness,
                rayOffset.y - actualRayThickness,
                rayOffset.x + actualRayThickness,
                rayOffset.y + actualRayThickness
            )
        )
    }

    // Keeps only the parts of the dot outside the second circle.
    val path1 = Path.combine(PathOperation.Difference, path, path2)

    drawScope.drawContext.canvas.drawPath(
        path1, Paint().apply {
            this.color = color
            this.style = PaintingStyle.Fill
            // Rounds the sharp cusps where the two circle outlines meet.
            this.pathEffect = PathEffect.cornerPathEffect(with(drawScope) { 10.dp.toPx() })
            this.isAntiAlias = true
        })

    // Ray alpha is 0 whenever the animated value has settled at 0, so the rays are skipped then.
    if (alpha > 0.0f) {
        val paint = Paint().apply {
            this.color = color.copy(alpha = alpha)
            this.style = PaintingStyle.Stroke
            this.strokeWidth = strokePx
            this.strokeCap = StrokeCap.Round
            this.strokeJoin = StrokeJoin.Round
            this.isAntiAlias = true
        }

        // Each segment spans 9 to 11 units from (12,12). The diagonal values follow from 12 ±
        // 11·0.7071 ≈ 4.22/19.78 and 12 ± 9·0.7071 ≈ 5.64/18.36.
        val rays = listOf(
            Pair(12.0f to 1.0f, 12.0f to 3.0f),     // Top
            Pair(12.0f to 21.0f, 12.0f to 23.0f),   // Bottom
            Pair(4.22f to 4.22f, 5.64f to 5.64f),   // Top-left
            Pair(18.36f to 18.36f, 19.78f to 19.78f), // Bottom-right
            Pair(1.0f to 12.0f, 3.0f to 12.0f),     // Left
            Pair(21.0f to 12.0f, 23.0f to 12.0f),   // Right
            Pair(4.22f to 19.78f, 5.64f to 18.36f), // Bottom-left
            Pair(18.36f to 5.64f, 19.78f to 4.22f)  // Top-right
        )

        for (ray in rays) {
            // Points are measured from the top-left corner. They surround the dot's center only
            // when the canvas is square.
            val start = Offset(ray.first.first * unit, ray.first.second * unit)
            val end = Offset(ray.second.first * unit, ray.second.second * unit)
            drawScope.drawContext.canvas.drawLine(start, end, paint)
        }
    }
}
