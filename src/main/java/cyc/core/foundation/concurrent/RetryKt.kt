package cyc.core.foundation.concurrent

import kotlin.math.nextUp
import kotlin.math.pow
import kotlin.random.Random

/**
 * Retries a suspending block until it succeeds, a configured predicate rejects the exception, or the
 * retry policy is exhausted.
 *
 * @param policy Retry cadence and attempt limits.
 * @param onRetry Optional callback invoked with each caught exception before the retry decision.
 * @param onFailure Called with the final exception when retrying stops.
 * @param shouldRetry Predicate that can short-circuit retries for fatal exceptions.
 * @param block Suspending operation to execute.
 *
 * @return The block result or the value returned by [onFailure].
 */
public suspend fun <T : Any?> retry(
    policy: RetryPolicy,
    onRetry: (suspend (Throwable) -> Unit)? = null,
    onFailure: suspend (Throwable) -> T = { throw it },
    shouldRetry: suspend (Throwable) -> Boolean = { true },
    block: suspend () -> T
): T {
    try {
        return block()
    } catch (e: Throwable) {
        // maxAttempts counts the call just made, so this is the number of attempts still left.
        val attempt = policy.maxAttempts - 1
        // Runs for every failure, including the last one that goes to onFailure.
        onRetry?.invoke(e)

        if (attempt == 0 || !shouldRetry(e))
            return onFailure(e)

        // Calculate delay with exponential backoff and jitter
        val factor = policy.delayFactor.pow(attempt)

        // The exponent is the remaining count, so waits shrink: DEFAULT gives 2s, then 1s, before
        // jitter.
        var delay = (policy.initialDelay * factor)
        // nextUp keeps the upper bound above the lower one when jitterFactor is 0, where
        // nextDouble would throw; the multiplier spans 1 ± jitterFactor.
        val jitter = Random.nextDouble(-policy.jitterFactor, policy.jitterFactor.nextUp()) + 1.0
        delay = (delay * jitter).coerceAtMost(policy.maxDelay)

        // Wait before next attempt
        kotlinx.coroutines.delay(delay)

        // Recursively retry with updated policy
        return retry(
            policy.copy(maxAttempts = attempt),
            onRetry,
            onFailure,
            shouldRetry,
            block
        )
    }
}
