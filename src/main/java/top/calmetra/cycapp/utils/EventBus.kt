/*
 * Emits values on shared flows kept per event name and created on first publish; each emission is
 * launched on a main-dispatcher scope with a supervisor job.
 */
package top.calmetra.cycapp.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

object EventBus {
    private val flows = mutableMapOf<String, MutableSharedFlow<Any?>>()
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    private fun createFlow(isSticky: Boolean): MutableSharedFlow<Any?> {
        val replay: Int
        val onBufferOverflow: BufferOverflow
        // Sticky flows replay the latest value to new collectors, dropping the older one.
        if (isSticky) {
            replay = 1
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        } else {
            replay = 0
            onBufferOverflow = BufferOverflow.SUSPEND
        }
        return MutableSharedFlow(replay, onBufferOverflow = onBufferOverflow)
    }

    fun publish(event: String, value: Any? = null, sticky: Boolean = false) {
        scope.launch {
            // Only a name's first publish picks sticky or not; later calls reuse that flow.
            flows.getOrPut(event) { createFlow(sticky) }.emit(value)
        }
    }
}
