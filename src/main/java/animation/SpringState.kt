/*
 * Models a unit step response of a mass–spring–damper that starts at 0 with a given normalized
 * initial velocity and moves toward 1. The init block picks the damping regime, precomputes the
 * frequencies and a phase coefficient that fit the starting conditions, then samples the curve to
 * find a settling time. It rounds that time to whole milliseconds. progressAt and velocityAt map
 * wall-clock time onto the raw curve in proportion to settlingTime over durationSeconds. All
 * fields are fixed after init.
 */
package animation

import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.round
import kotlin.math.sin

class SpringState(
    config: SpringConfig,
    velocity: Float,
) {
    private val naturalFrequency: Float
    private val dampingRatio: Float
    private val dampingRegime: DampingRegime
    private val dampedFrequency: Float
    private val phaseCoefficient: Float
    private val settlingTime: Float
    private val durationMillis: Long
    private val durationSeconds: Float

    init {
        val mass = config.mass
        val stiffness = config.stiffness
        val damping = config.damping
        // Example: stiffness 100 and mass 1 give 10 rad/s.
        naturalFrequency = kotlin.math.sqrt(stiffness / mass).coerceIn(1.0e-11f, 1000f) // prevents zero division

        // ζ = c / (2√(km)). Example: damping 10, stiffness 100 and mass 1 give 10 / 20 = 0.5,
        // which is underdamped.
        dampingRatio = damping / (2f * kotlin.math.sqrt(stiffness * mass))

        // A NaN ratio fails both comparisons and falls into Overdamped.
        dampingRegime =
            when {
                dampingRatio < 1f -> DampingRegime.Underdamped
                // This is exact float equality. For example, damping 20 with stiffness 100 and
                // mass 1 gives exactly 1.
                dampingRatio == 1f -> DampingRegime.CriticallyDamped
                else -> DampingRegime.Overdamped
            }

        when (dampingRegime) {
            DampingRegime.Underdamped -> {
                val dampedAngularFrequency =
                    kotlin.math.sqrt((1f - dampingRatio * dampingRatio).coerceAtLeast(0f))
                        .coerceAtLeast(1.0e-11f) // prevents zero division
                // ωd = ω√(1−ζ²). Example: ζ 0.5 and ω 10 give about 8.66.
                dampedFrequency = dampedAngularFrequency * naturalFrequency
                // B = (ζω − v)/ωd makes rawProgressAt(0) = 0 and its slope at 0 equal v. Example:
                // v 0 gives 5 / 8.66, about 0.577.
                phaseCoefficient =
                    (dampingRatio * naturalFrequency + -velocity) / dampedFrequency
            }

            DampingRegime.CriticallyDamped -> {
                dampedFrequency = 0f
                // For x = 1 − (1+Bt)e^(−ωt), the slope at 0 is ω − B, so B = ω − v.
                phaseCoefficient = -velocity + naturalFrequency
            }

            DampingRegime.Overdamped -> {
                val dampedAngularFrequency =
                    kotlin.math.sqrt((dampingRatio * dampingRatio - 1f).coerceAtLeast(0f))
                        .coerceAtLeast(1.0e-11f) // prevents zero division
                dampedFrequency = dampedAngularFrequency * naturalFrequency
                // The same B formula gives a slope of v at 0 for the two-exponential form used in
                // rawProgressAt.
                phaseCoefficient =
                    (dampingRatio * naturalFrequency + -velocity) / dampedFrequency
            }
        }

        // The gap tolerance is 5e-4, samples are 0.02 s apart, and the search stops after more
        // than 10 consecutive in-band samples. With 3001 iterations it looks at most about 60 s
        // ahead.
        val epsilon = 5e-4f
        val convergenceStep = 0.02f
        val requiredStablePoints = 10
        var calculation = SeekSettlingTime(0f, 0)
        var lastChecked = 0f

        // Step forward in time until the response stays close to the target for enough consecutive samples.
        for (i in 0..3000) {
            val gap = kotlin.math.abs(1f - rawProgressAt(calculation.settler))

            // Any sample outside the band resets the count, so a bounce that leaves the band
            // restarts the run.
            if (gap < epsilon) {
                calculation = SeekSettlingTime(calculation.settler, calculation.stablePoints + 1)
            } else {
                calculation = SeekSettlingTime(calculation.settler, 0)
            }

            lastChecked = calculation.settler

            // The loop breaks when the count reaches 11. Example: if the curve enters the band for
            // good at 0.5 s, the break happens at 0.7 s.
            if (calculation.stablePoints > requiredStablePoints) {
                break
            }

            calculation =
                SeekSettlingTime(calculation.settler + convergenceStep, calculation.stablePoints)
        }

        // After a break this is the end of the stable run; if no break occurs, it is the last
        // sample, near 60 s.
        settlingTime = lastChecked
        // Example: 0.7 s gives 700 ms and 0.7 s again, but rounding can make durationSeconds
        // differ slightly from settlingTime.
        durationMillis = round(settlingTime * 1000f).toLong().coerceAtLeast(0)
        durationSeconds = durationMillis.toFloat() / 1000f
    }

    private val SeekSettlingTime.settler get() = previousContraction

    private val SeekSettlingTime.stablePoints get() = convergenceMarker

    fun getDurationMillis(): Long = durationMillis

    fun getDurationSeconds(): Float = durationSeconds

    /**
     * Stretches the wall-clock time so that the rounded duration maps exactly to settlingTime on
     * the raw curve.
     */
    fun progressAt(timeSeconds: Float): Float {
        if (timeSeconds <= 0f) return 0f
        // A zero duration means the spring counts as settled at once.
        if (durationMillis <= 0L) return 1f
        if (timeSeconds >= durationSeconds) return 1f
        val normalizedTime = (timeSeconds / durationSeconds).coerceIn(0f, 1f)
        // These guards repeat the earlier bounds after the coercion and the float division.
        if (normalizedTime <= 0f) return 0f
        if (normalizedTime >= 1f) return 1f
        return rawProgressAt(normalizedTime * settlingTime)
    }

    fun velocityAt(timeSeconds: Float): Float {
        // There is no check for time ≤ 0, so time 0 returns the initial velocity times the scale.
        if (durationMillis <= 0L || timeSeconds >= durationSeconds) return 0f
        val normalizedTime = (timeSeconds / durationSeconds).coerceIn(0f, 1f)
        val rawTime = normalizedTime * settlingTime
        val rawVelocity = rawVelocityAt(rawTime)
        // The chain rule factor: raw time advances settlingTime/durationSeconds per wall-clock
        // second.
        val scale =
            if (durationSeconds <= 1.0e-6f) {
                0f
            } else {
                settlingTime / durationSeconds
            }
        return rawVelocity * scale
    }

    /**
     * Carries the current sample time and the consecutive in-band count between loop steps.
     */
    private data class SeekSettlingTime(
        val previousContraction: Float,
        val convergenceMarker: Int,
    )

    /**
     * This is evaluated in double and narrowed to float. In every regime it is 0 at time 0 and
     * tends to 1.
     */
    private fun rawProgressAt(time: Float): Float =
        when (dampingRegime) {
            DampingRegime.Underdamped ->
                1.0 -
                    exp((-time * dampingRatio * naturalFrequency).toDouble()) *
                        (cos((dampedFrequency * time).toDouble()) + phaseCoefficient * sin((dampedFrequency * time).toDouble()))

            DampingRegime.CriticallyDamped -> {
                val exponentialFactor = exp((-naturalFrequency * time).toDouble())
                1.0 - (1.0 + phaseCoefficient * time) * exponentialFactor
            }

            DampingRegime.Overdamped -> {
                // The exponent −ζω+ωd is the slower-decaying term and dominates late in the
                // motion.
                val plus =
                    exp(((-dampingRatio * naturalFrequency + dampedFrequency) * time).toDouble())
                val minus =
                    exp(((-dampingRatio * naturalFrequency - dampedFrequency) * time).toDouble())
                1.0 - ((1.0 + phaseCoefficient) * plus + (1.0 - phaseCoefficient) * minus) / 2.0
            }
        }.toFloat()

    /**
     * Gives the time derivative of rawProgressAt for each regime, in raw time units.
     */
    private fun rawVelocityAt(time: Float): Float =
        when (dampingRegime) {
            DampingRegime.Underdamped -> {
                @Suppress("detekt:MaxLineLength")
                val velocity =
                    -exp((-time * dampingRatio * naturalFrequency).toDouble()) *
                        (
                            (-dampingRatio * naturalFrequency) *
                                (cos((dampedFrequency * time).toDouble()) + phaseCoefficient * sin((dampedFrequency * time).toDouble())) +
                                (-dampedFrequency * sin((dampedFrequency * time).toDouble()) + phaseCoefficient * dampedFrequency * cos((dampedFrequency * time).toDouble()))
                        )
                // This is the derivative of the underdamped curve: the product rule over the decay
                // factor and the oscillating term.
                velocity.toFloat()
            }

            DampingRegime.CriticallyDamped -> {
                val exponentialFactor = exp((-naturalFrequency * time).toDouble())
                @Suppress("detekt:MaxLineLength")
                val velocity =
                    -exponentialFactor * (phaseCoefficient - (1 + time * phaseCoefficient) * naturalFrequency)
                velocity.toFloat()
            }

            DampingRegime.Overdamped -> {
                // These are the same two exponents used by the overdamped branch of rawProgressAt.
                val e1 = -dampingRatio * naturalFrequency + dampedFrequency
                val e2 = -dampingRatio * naturalFrequency - dampedFrequency
                val plus = exp((e1 * time).toDouble())
                val minus = exp((e2 * time).toDouble())
                val velocity =
                    -((1 + phaseCoefficient) * e1 * plus + (1 - phaseCoefficient) * e2 * minus) / 2.0
                velocity.toFloat()
            }
        }
}
