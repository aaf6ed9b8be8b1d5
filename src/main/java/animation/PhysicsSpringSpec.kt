package animation

import androidx.annotation.FloatRange
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorizedFiniteAnimationSpec
import androidx.compose.runtime.Immutable

/**
 * A finite animation that uses physical parameters — mass, stiffness, damping and initial velocity
 * — to control the characteristics of a spring with a damped harmonic oscillator physical model.
 *
 * Physics spring is a finite animation spec because it determines the duration of the animation.
 *
 * Physics spring can be configured using four parameters that control the characteristics of the
 * animation:
 *
 * 1. Mass - Defines how much resistance the spring has against change. Expects a dimensionless
 *   value. The default value is `1f`.
 *
 * 2. Stiffness - The spring stiffness constant. The default value is `100f`. This parameter
 *   controls the tightness of the spring.
 *
 * 3. Damping - Controls how elastic the motion of the spring is. The default value is `10f`.
 *   The value should not be negative.
 *
 * 4. Velocity - Controls the initial velocity of the spring. The default value is `0`.
 *
 * @param mass mass value of the spring. The valid range for this value is [1, 10000].
 * @param stiffness stiffness value of the spring. The valid range for this value is [0, 10000].
 * @param damping damping value of the spring. The valid range for this value is [0, 10000].
 * @param velocity initial velocity of the spring. The valid range for this value is [-10000, 10000].
 * @param visibilityThreshold the visibility threshold to use for the spring.
 */
@Immutable
class PhysicsSpringSpec<T> private constructor(
    private val config: SpringConfig,
    val visibilityThreshold: T?,
) : FiniteAnimationSpec<T> {

    /**
     * The FloatRange annotations are lint hints, not runtime checks. Values reach
     * fromPhysicalParams unchanged.
     */
    constructor(
        @FloatRange(from = 1.0, to = 10_000.0)
        mass: Float = 1f,
        @FloatRange(from = 0.0, to = 10_000.0)
        stiffness: Float = 100f,
        @FloatRange(from = 0.0, to = 10_000.0)
        damping: Float = 10f,
        @FloatRange(from = -10_000.0, to = 10_000.0)
        velocity: Float = 0f,
        visibilityThreshold: T? = null,
    ) : this(
        fromPhysicalParams(mass, stiffness, damping, velocity),
        visibilityThreshold,
    )

    val mass: Float = config.mass

    val stiffness: Float = config.stiffness

    val damping: Float = config.damping

    /**
     * FloatSpringSpec uses this configured velocity whenever the per-call velocity is non-finite,
     * or gives a near-zero or unusable ratio to the delta.
     */
    val velocity: Float = config.velocity

    @Suppress("PrimitiveGenericSpecialized")
    override fun <V : AnimationVector> vectorize(
        converter: TwoWayConverter<T, V>,
    ): VectorizedFiniteAnimationSpec<V> {
        // Creates one FloatSpringSpec per vector dimension, each with that dimension's threshold.
        // With no threshold there is a single spec using the default of 0.01.
        val thresholdList = visibilityThreshold?.let { vectorToList(converter.convertToVector(it)) } ?: emptyList()
        val specs =
            if (thresholdList.isEmpty()) {
                listOf(FloatSpringSpec(config))
            } else {
                thresholdList.mapIndexed { index, _ ->
                    FloatSpringSpec(config, thresholdList.getPositiveFloatAt(index))
                }
            }
        @Suppress("UNCHECKED_CAST")
        return VectorizedSpringSpecList(specs) as VectorizedFiniteAnimationSpec<V>
    }

    /**
     * Compares config and threshold only. mass, stiffness, damping and velocity all come from
     * config.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PhysicsSpringSpec<*>) return false

        if (config != other.config) return false
        if (visibilityThreshold != other.visibilityThreshold) return false

        return true
    }

    /**
     * Uses the same fields as equals, so equal specs hash equally.
     */
    override fun hashCode(): Int {
        var result = config.hashCode()
        result = 31 * result + (visibilityThreshold?.hashCode() ?: 0)
        return result
    }
}
