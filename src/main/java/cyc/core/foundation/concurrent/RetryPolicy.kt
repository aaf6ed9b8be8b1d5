package cyc.core.foundation.concurrent

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

/**
 * Configures the number of attempts and exponential backoff used by [retry].
 *
 * @property maxAttempts Maximum total attempts, including the initial call.
 * @property initialDelay Base delay that is scaled by [delayFactor] for each backoff.
 * @property delayFactor Exponential multiplier applied to [initialDelay], raised to the number of remaining attempts.
 * @property maxDelay Upper bound for any calculated delay.
 * @property jitterFactor Randomization applied around each delay to reduce retry herds.
 */
public data class RetryPolicy(
    val maxAttempts: Int = 3,
    val initialDelay: Duration = 500.milliseconds,
    val delayFactor: Double = 2.0,
    val maxDelay: Duration = 10.seconds,
    val jitterFactor: Double = 0.25
) {
    init {
        // Each retry passes maxAttempts - 1 on, so a positive start is what lets the count reach 0
        // and stop.
        require(maxAttempts > 0) { "maxAttempts must be greater than 0" }
        require(delayFactor > 0) { "delayFactor must be greater than 0" }
        // A negative value would put the jitter range's lower bound above its upper one.
        require(jitterFactor >= 0) { "jitterFactor must be non-negative" }
    }

    /**
     * Waits before jitter: AGGRESSIVE 1012.5, 675, 450, 300 ms; STANDARD a single 3s wait;
     * PERSISTENT 8s, 4s, 2s. SINGLE_ATTEMPT goes straight to onFailure without consulting
     * shouldRetry.
     */
    public companion object {
        /** Default balanced policy for general retry usage. */
        public val DEFAULT: RetryPolicy = RetryPolicy()
        /** Aggressive policy for transient errors that often recover quickly. */
        public val AGGRESSIVE: RetryPolicy = RetryPolicy(5, 200.milliseconds, 1.5, 3.seconds)
        /** Standard policy with moderate spacing for common retry cases. */
        public val STANDARD: RetryPolicy = RetryPolicy(2, 1.seconds, 3.0, 30.seconds)
        /** Persistent policy for recoverable operations with more retry attempts. */
        public val PERSISTENT: RetryPolicy = RetryPolicy(4, 1.seconds, 2.0, 15.seconds, 0.1)
        /** Single-attempt policy that effectively disables retries. */
        public val SINGLE_ATTEMPT: RetryPolicy = RetryPolicy(maxAttempts = 1)
    }
}
