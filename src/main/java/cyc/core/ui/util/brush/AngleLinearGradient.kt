/*
 * Draws a linear gradient across a box at a chosen angle in degrees. createShader shifts the angle
 * by 180 and has calculatePoints find start and end points for the draw size. It then passes those
 * points, with the colours, optional stops and tile mode, to LinearGradientShader. Right angles
 * use fixed edge midpoints; any other angle uses a box corner and the perpendicular through the
 * centre. In every case the end point mirrors the start through the centre.
 */
package cyc.core.ui.util.brush

import android.graphics.Shader
import androidx.compose.runtime.Immutable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.TileMode

@Immutable
class AngleLinearGradient(
    private val colors: List<Color>,
    private val stops: List<Float>? = null,
    private val angle: Float = 0f,
    private val tileMode: TileMode = TileMode.Clamp
) : ShaderBrush() {
    override fun createShader(size: Size): Shader {
        // Kotlin's % keeps the sign of its operand, so inputs from 0 up to 180 map to 180 up to
        // 360. For example, 0 becomes 180, which puts the first colour at the bottom centre and
        // the last at the top.
        val (start, end) = calculatePoints(size.width, size.height, (angle + 180) % 360)
        return LinearGradientShader(
            from = start,
            to = end,
            colors = colors,
            colorStops = stops,
            tileMode = tileMode
        )
    }

    private fun calculatePoints(
        width: Float,
        height: Float,
        angle: Float
    ): Pair<Offset, Offset> {
        val center = Offset(width / 2, height / 2)

        // Intersects the line with the given slope through (vX, vY) with the perpendicular
        // line through the center; the end point mirrors the start point through the center
        fun getPairPoints(slope: Float, pendSlope: Float, vX: Float, vY: Float): Pair<Offset, Offset> {
            // Example for a 100 by 100 box at 45: slope 1, pendSlope -1, corner (100, 0),
            // intercept -100. Then xMin is (50 + 50 + 100) / 2 = 100 and yMin is 0, giving start
            // (100, 0) and end (0, 100).
            val intercept = vY - vX * slope
            val xMin = (center.y - center.x * pendSlope - intercept) / (slope - pendSlope)
            val yMin = slope * xMin + intercept

            val start = Offset(xMin, yMin)
            val end = Offset(width - xMin, height - yMin)
            return Pair(start, end)
        }

        // The right angles return early: tan is 0 at 0 and 180, which would make pendSlope divide
        // by zero, and tan is unbounded at 90 and 270.
        when (angle) {
            0f -> return Pair(Offset(center.x, 0f), Offset(center.x, height))
            90f -> return Pair(Offset(width, center.y), Offset(0f, center.y))
            180f -> return Pair(Offset(center.x, height), Offset(center.x, 0f))
            270f -> return Pair(Offset(0f, center.y), Offset(width, center.y))
        }

        // Slope of the gradient direction and of its perpendicular
        val rad = Math.tan(Math.toRadians(angle.toDouble())).toFloat()
        val pendSlope = -1 / rad

        // Pick a corner of the box based on the angle
        val vX: Float
        val vY: Float
        when {
            angle < 90f -> {
                vX = width
                vY = 0f
            }

            angle < 180f -> {
                vX = width
                vY = height
            }

            angle < 270f -> {
                vX = 0f
                vY = height
            }

            else -> {
                vX = 0f
                vY = 0f
            }
        }

        return getPairPoints(rad, pendSlope, vX, vY)
    }
}

/** An [AngleLinearGradient] through [colorStops] (offset to colour), drawn at [angle] degrees. */
fun Brush.Companion.angledGradient(
    colorStops: Array<Pair<Float, Color>>,
    angle: Float = 0f,
    tileMode: TileMode = TileMode.Clamp,
): Brush = AngleLinearGradient(colorStops.map { it.second }, colorStops.map { it.first }, angle, tileMode)
