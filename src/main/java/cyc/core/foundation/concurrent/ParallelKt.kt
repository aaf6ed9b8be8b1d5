package cyc.core.foundation.concurrent

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

suspend fun <T, R> Iterable<T>.mapParallel(transform: suspend (T) -> R): List<R> = coroutineScope {
    // awaitAll starts each lazy deferred before waiting, so all transforms still run concurrently.
    // Results keep input order, and one failure cancels the rest through coroutineScope.
    this@mapParallel.map { async(start = CoroutineStart.LAZY) { transform(it) } }.awaitAll()
}

suspend fun <K, V, R> Map<out K, V>.mapValuesParallel(transform: suspend (Map.Entry<K, V>) -> R): Map<K, R> =
    this.entries.mapParallel { it.key to transform(it) }.toMap()

suspend fun <T, R> Iterable<T>.mapNotNullParallel(transform: suspend (T) -> R?): List<R> =
    mapParallel(transform).filterNotNull()

suspend fun <T, R> Iterable<T>.flatMapParallel(transform: suspend (T) -> Iterable<R>): List<R> =
    mapParallel(transform).flatten()

/**
 * Runs all computations in parallel coroutines and returns as soon as the fastest one completes.
 * All other computations are then cancelled.
 *
 * Example:
 * ```
 * val result = race(
 *     { delay(1000); "slow" },
 *     { delay(100); "fast" }
 * )
 * // result == "fast"
 * ```
 *
 * @param computations list of suspend functions to be raced against each other
 * @return the result of the fastest computation
 */
suspend inline fun race(vararg computations: suspend () -> Any?): Any? {
    return coroutineScope {
        val completion = CompletableDeferred<Any?>()

        // Only the first complete() sets the result; later calls return false. With no
        // computations, await below never returns.
        val raceJob = launch {
            computations.forEach { computation ->
                launch { completion.complete(computation.invoke()) }
            }
        }
        val result = completion.await()
        // Cancels the losing children; without this, coroutineScope would wait for all of them.
        raceJob.cancel()
        result
    }
}
