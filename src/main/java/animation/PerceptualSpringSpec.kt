package animation

import androidx.annotation.FloatRange
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorizedFiniteAnimationSpec
import androidx.compose.runtime.Immutable

/**
 * A finite animation that uses reduced parameters — bounce and duration — to control the
 * characteristics of a spring with a damped harmonic oscillator physical model.
 *
 * Perceptual spring is a finite animation spec because it determines the duration of the
 * animation.
 *
 * Perceptual spring can be configured using two parameters that control the characteristics of
 * the animation:
 *
 * 1. Bounce - Adjusts the overshoot effect of the spring. Expects a dimensionless value. The default
 *   value is `0.5f`.
 *
 * 2. Duration - Determines roughly how long it takes for the animation to settle to its target.
 *   Expects a time value. The value is in milliseconds. The range of this value is 10ms to
 *   10000ms. The default value is `628f`.
 *
 *
 * @param bounce bounce value of the spring. The valid range for this value is [-1, 1].
 * @param durationMillis rough duration of the animation. The valid range for this value is
 *   [10, 10000].
 * @param visibilityThreshold the visibility threshold to use for the spring.
 */
@Immutable
class PerceptualSpringSpec<T>
    /**
     * Takes a prebuilt config. The public constructor builds it through fromBounceAndDuration.
     */
    private constructor(
        private val config: SpringConfig,
        val visibilityThreshold: T?,
    ) : FiniteAnimationSpec<T> {

        constructor(
            @FloatRange(from = -1.0, to = 1.0)
            bounce: Float = 0.5f,
            @FloatRange(from = 10.0, to = 10_000.0)
            durationMillis: Float = 628f,
            visibilityThreshold: T? = null,
        ) : this(fromBounceAndDuration(bounce, durationMillis), visibilityThreshold)

        /**
         * Read back from config rather than stored from the constructor arguments.
         */
        val bounce: Float = config.bounce

        val perceivedDurationMillis: Float = config.perceivedDurationMillis

        @Suppress("PrimitiveGenericSpecialized")
        override fun <V : AnimationVector> vectorize(
            converter: TwoWayConverter<T, V>
        ): VectorizedFiniteAnimationSpec<V> {
            // The threshold is converted to a vector and flattened, giving one FloatSpringSpec per
            // dimension with its own threshold. Without a threshold there is a single spec using
            // the default of 0.01.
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
         * Only config and threshold take part, because bounce and perceivedDurationMillis are
         * derived from config.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PerceptualSpringSpec<*>) return false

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
