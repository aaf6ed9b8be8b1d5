/*
 * Easing that rises past 1 and then settles back at 1, computed as t²((tension+1)t + tension) + 1
 * with t = fraction − 1. The companion object is itself an Easing that uses tension 2.
 */
package cyc.core.ui.animation

import androidx.compose.animation.core.Easing
import androidx.compose.runtime.Immutable

@Immutable
class OvershootEasing(private val tension: Float = 2.0f) : Easing {
    init {
        // NaN fails the >= 0 check, so NaN is rejected along with negative values.
        require(tension >= 0) {
            "Tension must be non-negative and not NaN. Actual tension: $tension"
        }
    }

    override fun equals(other: Any?): Boolean {
        return other is OvershootEasing && tension == other.tension
    }

    override fun hashCode(): Int {
        return tension.hashCode()
    }

    override fun toString(): String {
        return "OvershootEasing(tension=$tension)"
    }

    override fun transform(fraction: Float): Float {
        val t = fraction - 1.0f
        // With tension 2: fraction 0 gives 0, fraction 0.5 gives t = −0.5 and 0.25·0.5 + 1 =
        // 1.125, and fraction 1 gives 1.
        return t * t * ((tension + 1.0f) * t + tension) + 1.0f
    }

    companion object : Easing {
        private val inner = OvershootEasing()
        override fun transform(fraction: Float): Float {
            return inner.transform(fraction)
        }
    }
}
