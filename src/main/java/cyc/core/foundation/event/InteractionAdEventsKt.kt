/*
 * Publishes InteractionAdEvent through EventCenter and runs a suspend action for each one
 * collected.
 */
package cyc.core.foundation.event

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

suspend fun EventCenter.collectInteractionAdEvent(
    action: suspend () -> Unit
) {
    coroutineScope {
        EventCenter.events.collect { event ->
            if (event is InteractionAdEvent) {
                // Each match runs in its own child coroutine, so a slow action does not delay
                // collecting later events.
                launch {
                    action()
                }
            }
        }
    }
}

fun EventCenter.sendInteractionAdEvent(){
    publish(InteractionAdEvent)
}
