/*
 * Bundles what container code works with: a side-effect poster, a reducer that returns the new
 * state, a counter and a live state flow.
 */
package app.container

import kotlinx.coroutines.flow.StateFlow
import org.orbitmvi.orbit.c_2

data class ContainerContext<STATE : Any, SIDE_EFFECT : Any>(
    val settings: c_2<STATE, SIDE_EFFECT>,
    val postSideEffect: suspend (SIDE_EFFECT) -> Unit,
    val reduce: suspend (suspend STATE.() -> STATE) -> STATE,
    val subscribedCounter: org.orbitmvi.orbit.internal.repeatonsubscription.c_2,
    val stateFlow: StateFlow<STATE>
) {
    /**
     * Reads stateFlow.value on each access, so it reflects later reductions.
     */
    val state get() = stateFlow.value
}
