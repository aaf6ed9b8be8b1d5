/*
 * Pairs a publisher that suspends on a deferred reward ad result with a collector that answers
 * each request.
 */
package cyc.core.foundation.event

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

suspend fun EventCenter.collectRewardAdEvent(
    handler: suspend (placement: RewardAdPlacement, deferred: CompletableDeferred<RewardAdResult>) -> Unit,
): Unit = coroutineScope {
    EventCenter.events.collect { event ->
        if (event is RewardAdEvent) {
            // Each event gets its own child coroutine, so a slow handler doesn't hold up
            // collection.
            launch { handler(event.placement, event.result) }
        }
    }
}

suspend fun EventCenter.awaitRewardAd(placement: RewardAdPlacement): RewardAdResult {
    val deferred = CompletableDeferred<RewardAdResult>()
    publish(RewardAdEvent(placement, deferred))
    // Stays suspended until a handler completes the deferred.
    return deferred.await()
}
