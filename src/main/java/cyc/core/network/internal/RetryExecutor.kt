/*
 * Reruns a Result-returning block until one attempt succeeds or the retry budget runs out, waiting
 * backoffDelay(attempt) between failures.
 */
package cyc.core.network.internal

import kotlinx.coroutines.delay

/**
 * 带指数退避的重试执行器。
 *
 * 退避公式：`delay = min(1000L × 2^attempt, 30_000L)` 毫秒。
 *
 * - 正整数值：最大重试次数
 * - 0 或负数：直接执行一次，不重试
 */
internal suspend fun <T> executeWithRetry(
    maxRetries: Int,
    block: suspend () -> Result<T>
): Result<T> {
    if (maxRetries <= 0) return block()

    var lastError: Throwable? = null
    // The first try plus maxRetries retries: with 3, up to 4 calls and waits of 1s, 2s, 4s, with
    // no wait after the last.
    repeat(maxRetries + 1) { attempt ->
        val result = block()
        val error = result.exceptionOrNull()
        if (error == null) return result

        lastError = error
        if (attempt < maxRetries) {
            val delayMs = backoffDelay(attempt)
            delay(delayMs)
        }
    }
    return Result.failure(lastError ?: Exception("Unknown error after $maxRetries retries"))
}

/**
 * 指数退避 1s → 2s → 4s → 8s → 16s → 30s cap
 */
internal fun backoffDelay(attempt: Int): Long {
    // Attempt 5 gives 32000 ms, which is capped to 30000.
    val rawDelay = 1000L * (1 shl attempt)
    return rawDelay.coerceAtMost(30_000L)
}
