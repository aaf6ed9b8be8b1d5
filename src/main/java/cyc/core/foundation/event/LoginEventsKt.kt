/*
 * Sends login-dialog requests through EventCenter and runs onShow once for each
 * LoginDialogRequestEvent received.
 */
package cyc.core.foundation.event

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

suspend fun EventCenter.collectLoginDialogRequest(onShow: suspend () -> Unit) {
    // Suspends the caller until collection ends and every launched onShow has finished or been
    // cancelled.
    coroutineScope {
        EventCenter.events.collect { event ->
            if (event is LoginDialogRequestEvent) {
                launch {
                    onShow()
                }
            }
        }
    }
}

fun EventCenter.sendLoginDialogRequest() {
    publish(LoginDialogRequestEvent)
}
