/*
 * Converts between two descriptions of a spring: a bounce with a duration in milliseconds, and a
 * mass, stiffness, damping and velocity. Every input is clamped, and each derived value is rounded
 * to three decimals. The short public functions at the top forward to the compute and convert
 * functions below, which do the work. The file also reads positive values from lists and flattens
 * Compose animation vectors into lists of floats.
 */
@file:JvmName("SpringConfigKt")

package animation

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.AnimationVector3D
import androidx.compose.animation.core.AnimationVector4D
import kotlin.math.PI
import kotlin.math.pow
import kotlin.math.sqrt

fun fromBounceAndDuration(bounce: Float, durationMillis: Float): SpringConfig = computeBounceSpringConfig(bounce, durationMillis)

fun fromPhysicalParams(mass: Float, stiffness: Float, damping: Float, velocity: Float): SpringConfig =
    computePhysicalSpringConfig(mass, stiffness, damping, velocity)

fun List<Float>.getPositiveFloatAt(index: Int): Float = getClampedPositiveFloat(this, index)

fun vectorToList(vector: AnimationVector): List<Float> = convertVectorToList(vector)

/**
 * Scales by 1000 and uses Math.rint, so exact halves round to the even neighbour; for example,
 * 1.23456 becomes 1234.56, then 1235, then 1.235.
 */
private fun round3(value: Float): Float {
    val scale = 10.0.pow(3.0).toFloat()
    return Math.rint((value * scale).toDouble()).toFloat() / scale
}

fun computeBounceSpringConfig(bounce: Float, durationMillis: Float): SpringConfig {
    val clampedBounce = bounce.coerceIn(-1f, 1f)
    val clampedDuration = durationMillis.coerceIn(10f, 1.0E4f)
    val durationSeconds = clampedDuration / 1000f
    val seconds = durationSeconds.toDouble()
    // Stiffness is (2π/T)² with T in seconds; 500 ms gives 2π/0.5 ≈ 12.566, squared ≈ 157.91.
    val rawStiffness = (2 * PI / seconds).pow(2)
    // When bounce is 0 or above, damping falls linearly to zero as bounce nears 1; bounce 0 at 500
    // ms gives 4π/0.5 ≈ 25.13. Negative bounce raises damping, and at −1 the divisor is zero, so
    // the coerceIn below caps the infinite result at 300.
    val rawDamping = if (clampedBounce >= 0f) {
        (1f - clampedBounce) * 4f * PI / seconds
    } else {
        4 * PI / (durationSeconds * (1f + clampedBounce))
    }
    val stiffness = round3(rawStiffness.toFloat().coerceIn(1.0E-11f, 10000f))
    val damping = round3(rawDamping.toFloat().coerceIn(1.0E-11f, 300f))
    return SpringConfig(clampedBounce, clampedDuration, stiffness, damping, 1f, 0f)
}

fun computePhysicalSpringConfig(mass: Float, stiffness: Float, damping: Float, velocity: Float): SpringConfig {
    val clampedMass = mass.coerceIn(1f, 10000f)
    val clampedStiffness = stiffness.coerceIn(1.0E-11f, 10000f)
    val clampedDamping = damping.coerceIn(1.0E-11f, 10000f)
    val clampedVelocity = velocity.coerceIn(-10000f, 10000f)
    // The period is 2π/√stiffness seconds; a stiffness of 157.91 gives about 0.5 s, or 500 ms.
    // Mass is clamped and passed on, but it enters neither the period nor the bounce.
    val period = 2 * PI / sqrt(clampedStiffness.toDouble()).toFloat()
    val durationMillis = 1000f * period
    // A damping ratio of damping/(2√stiffness) at or below 1 takes the inverse of the non-negative
    // bounce formula, and a ratio above 1 takes the inverse of the negative one. A ratio of 1 maps
    // to a bounce of 0.
    val rawBounce = if (clampedDamping / (sqrt(clampedStiffness.toDouble()).toFloat() * 2f) <= 1f) {
        1f - clampedDamping * period / (4 * PI)
    } else {
        4 * PI / (clampedDamping * period) - 1f
    }
    val bounce = round3(rawBounce.toFloat().coerceIn(-1f, 1f))
    val duration = round3(durationMillis.toFloat().coerceIn(10f, 10000f))
    return SpringConfig(bounce, duration, clampedStiffness, clampedDamping, clampedMass, clampedVelocity)
}

/**
 * The result is always positive. An empty list, a value of zero or below, or NaN all return
 * 0.01. An index at or past the end reads the last value, and a negative index throws.
 */
fun getClampedPositiveFloat(values: List<Float>, index: Int): Float {
    if (values.isEmpty()) return 0.01f
    val value = values[if (index >= values.size) values.lastIndex else index]
    return if (value > 0f) value else 0.01f
}

fun <T> newPerceptualSpringSpec(
    dampingRatio: Float = 0.5f,
    stiffness: Float = 628f,
    visibilityThreshold: T? = null,
): PerceptualSpringSpec<T> = PerceptualSpringSpec(dampingRatio, stiffness, visibilityThreshold)

/**
 * Yields one Float per dimension in component order.
 */
fun convertVectorToList(vector: AnimationVector): List<Float> = when (vector) {
    is AnimationVector1D -> listOf(vector.value)
    is AnimationVector2D -> listOf(vector.v1, vector.v2)
    is AnimationVector3D -> listOf(vector.v1, vector.v2, vector.v3)
    is AnimationVector4D -> listOf(vector.v1, vector.v2, vector.v3, vector.v4)
}

/** The perceptual spring under the name the dialogs use. */
fun <T> perceptualSpring(dampingRatio: Float = 0.5f, stiffness: Float = 628f): PerceptualSpringSpec<T> =
    newPerceptualSpringSpec(dampingRatio, stiffness)
