/*
 * Broadcasts events through one process-wide shared flow: publish emits without suspending, and
 * each observe call collects until cancelled, handling every delivered event in its own child
 * coroutine.
 */
package cyc.core.foundation.event

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

object EventCenter {
    /**
     * With no replay, only collectors already subscribed receive an event; the effectively
     * unbounded buffer keeps emission from waiting on slow collectors.
     */
    val events = MutableSharedFlow<EventTag>(
        replay = 0,
        extraBufferCapacity = Int.MAX_VALUE,
    )

    // Each matching event is handled in its own coroutine so a slow observer doesn't block collection.
    suspend inline fun <reified T : EventTag> observe(crossinline observer: suspend (T) -> Unit) {
        coroutineScope {
            events.collect { event ->
                if (event is T) {
                    launch {
                        observer(event)
                    }
                }
            }
        }
    }

    @JvmName("observeAll")
    suspend fun observe(observer: suspend (EventTag) -> Unit) {
        coroutineScope {
            events.collect { event ->
                launch {
                    observer(event)
                }
            }
        }
    }

   /**
    * Callable from non-suspending code; with no subscribers the event is discarded.
    */
   fun publish(event: EventTag) {
       events.tryEmit(event)
    }
}
