/*
 * Evaluates one float channel of a spring animation by normalizing the motion to a unit step. Each
 * call computes delta = target − initial, turns the caller's velocity into a velocity per unit of
 * delta, and uses a SpringState built for that velocity to get progress, duration and velocity.
 * The results are then scaled back by delta. Deltas that are non-finite or within the threshold
 * finish at once. The last SpringState and its clamped velocity are kept in two mutable fields, so
 * repeated per-frame calls with the same inputs reuse one settling-time search.
 */
package animation

import androidx.compose.animation.core.FloatAnimationSpec
import androidx.compose.runtime.Immutable

@Immutable
class FloatSpringSpec(
    private val config: SpringConfig,
    visibilityThreshold: Float = 0.01f,
) : FloatAnimationSpec {
    /**
     * The floor of 1e-11 keeps the threshold positive, so a visibilityThreshold of 0 still treats
     * a zero delta as already finished.
     */
    private val threshold = visibilityThreshold.coerceAtLeast(1.0e-11f)

    /**
     * One-entry cache shared by all value, velocity and duration calls, filled by stateFor.
     */
    private var cachedState: SpringState? = null
    /**
     * NaN marks the cache as empty; stateFor checks it before comparing velocities.
     */
    private var cachedVelocity: Float = Float.NaN

    /**
     * Returns the dimensionless initial velocity, initialVelocity / delta, or the configured
     * velocity (or 0) when that ratio is not usable.
     *
     * @param initialVelocity The rate at which the value changes over time.
     * @param delta Difference between the target value and the initial value.
     * @return Dimensionless initial velocity.
     */
    private fun effectiveNormalizedVelocity(
        initialVelocity: Float,
        delta: Float,
    ): Float {
        // Dividing by a near-zero delta would blow up, so a non-finite velocity or a tiny delta
        // falls back to config.velocity. That value is returned as-is, already treated as
        // normalized.
        if (!isFiniteValue(initialVelocity) || kotlin.math.abs(delta) <= 1.0e-6f) {
            return if (kotlin.math.abs(config.velocity) > 1.0e-6f) config.velocity else 0f
        }
        // Example: initialVelocity 200 over delta 100 gives 2, that is, two deltas per second.
        val normalized = initialVelocity / delta
        // A zero or tiny ratio also falls back, so a caller velocity of 0 lets the configured
        // velocity apply.
        if (isFiniteValue(normalized) && kotlin.math.abs(normalized) > 1.0e-6f) {
            return normalized
        }
        return if (kotlin.math.abs(config.velocity) > 1.0e-6f) config.velocity else 0f
    }

    private fun isFiniteValue(value: Float): Boolean = !value.isNaN() && !value.isInfinite()

    private fun stateFor(velocity: Float): SpringState {
        // Clamping happens before the cache compare, so all velocities beyond ±10000 share one
        // state.
        val clampedVelocity = velocity.coerceIn(-10000f, 10000f)
        val cached = cachedState
        val cachedV = cachedVelocity
        // Only one entry is kept: alternating between two velocities rebuilds the state on every
        // call.
        if (
            cached != null &&
            !cachedV.isNaN() &&
            kotlin.math.abs(cachedV - clampedVelocity) <= 1.0e-6f
        ) {
            return cached
        }
        // Building a SpringState runs a sampling search of up to 3001 steps, which is why it is
        // cached.
        return SpringState(config, clampedVelocity).also {
            cachedState = it
            cachedVelocity = clampedVelocity
        }
    }

    override fun getDurationNanos(
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float,
    ): Long {
        val delta = targetValue - initialValue
        // Example: threshold 0.01, initial 0 and target 0.005 give a duration of 0.
        return if (!isFiniteValue(delta) || kotlin.math.abs(delta) <= threshold) {
            0L
        } else {
            val normalizedVelocity = effectiveNormalizedVelocity(initialVelocity, delta)
            // The duration depends only on config and the normalized velocity, not on the size of
            // delta. Milliseconds are converted to nanoseconds here.
            stateFor(normalizedVelocity).getDurationMillis() * 1_000_000L
        }
    }

    /**
     * Always 0, matching getVelocityFromNanos, which returns 0 once the duration is reached.
     */
    override fun getEndVelocity(
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float,
    ): Float = 0f

    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float,
    ): Float {
        val delta = targetValue - initialValue
        if (!isFiniteValue(delta) || kotlin.math.abs(delta) <= threshold) {
            return targetValue
        }
        val normalizedVelocity = effectiveNormalizedVelocity(initialVelocity, delta)
        val springState = stateFor(normalizedVelocity)
        // Negative play times are clamped to 0. The division is done in double before narrowing to
        // float.
        val t = (playTimeNanos.coerceAtLeast(0L) / 1_000_000_000.0).toFloat()
        // At or past the rounded duration the exact target is returned, so the animation ends
        // without residual error.
        if (t >= springState.getDurationSeconds()) return targetValue
        val fraction = springState.progressAt(t)
        // For underdamped springs the fraction can exceed 1, giving an overshoot past the target.
        return initialValue + fraction * delta
    }

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float,
    ): Float {
        val delta = targetValue - initialValue
        if (!isFiniteValue(delta) || kotlin.math.abs(delta) <= threshold) {
            return 0f
        }
        val normalizedVelocity = effectiveNormalizedVelocity(initialVelocity, delta)
        val springState = stateFor(normalizedVelocity)
        val t = (playTimeNanos.coerceAtLeast(0L) / 1_000_000_000.0).toFloat()
        if (t >= springState.getDurationSeconds()) return 0f
        val normalizedVelocityAtT = springState.velocityAt(t)
        // velocityAt is in deltas per second, so multiplying by delta gives value units per
        // second.
        return normalizedVelocityAtT * delta
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FloatSpringSpec) return false

        // The cache fields are left out, so specs with equal config and threshold compare equal
        // whatever they have cached.
        return config == other.config &&
            threshold == other.threshold
    }

    override fun hashCode(): Int = config.hashCode() * 31 + threshold.hashCode()
}
