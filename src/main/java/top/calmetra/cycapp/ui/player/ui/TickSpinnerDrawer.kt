/*
 * Draws a progress ring of short white ticks spaced evenly round the bounds, starting at the top
 * and going clockwise. It shows only as many ticks as the progress covers, and progress is read
 * afresh on each draw.
 */
package top.calmetra.cycapp.ui.player.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

class TickSpinnerDrawer(
    private val progress: () -> Float,
    private val tickCount: Int,
    private val tickWidth: Dp,
    private val tickInset: Dp,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // Progress is clamped to 0..1 and rounded to the nearest tick: with 12 ticks, 0.5 gives
        // 6.5 and so 6 ticks, while 0.96 gives 12.02 and so all 12.
        val currentProgress = (tickCount * progress().coerceIn(0f, 1f) + 0.5).toInt()
            .coerceAtMost(tickCount)
        val tickWidthPx = with(scope) { tickWidth.toPx() }
        val tickInsetPx = with(scope) { tickInset.toPx() }
        val angleStep = 2 * PI / tickCount
        val width = scope.size.width
        val height = scope.size.height
        repeat(currentProgress) { tickIndex ->
            val angle = -PI / 2 + angleStep * tickIndex
            // The outer end lies on the ellipse inscribed in the bounds; the inner end moves
            // tickInset back toward the centre along the same angle.
            val xFurther = width / 2 * (1 + cos(angle))
            val yFurther = height / 2 * (1 + sin(angle))
            val xCloser = xFurther - tickInsetPx * cos(angle)
            val yCloser = yFurther - tickInsetPx * sin(angle)
            scope.drawLine(
                Color.White,
                Offset(xCloser.toFloat(), yCloser.toFloat()),
                Offset(xFurther.toFloat(), yFurther.toFloat()),
                tickWidthPx,
                StrokeCap.Round,
            )
        }
    }
}
