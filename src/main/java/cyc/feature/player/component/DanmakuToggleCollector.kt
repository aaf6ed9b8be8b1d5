/*
 * Mirrors each Boolean a flow emits into a Compose int state, storing 1 for true and 0 for false.
 */
package cyc.feature.player.component

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.flow.FlowCollector

class DanmakuToggleCollector(private val state: MutableIntState) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        state.intValue = if (value) 1 else 0
    }
}
