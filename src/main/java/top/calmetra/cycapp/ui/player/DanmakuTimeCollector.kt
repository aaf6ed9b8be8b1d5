/*
 * Forwards each emitted playback time to the view model, which updates danmaku for that time.
 */
package top.calmetra.cycapp.ui.player

import kotlinx.coroutines.flow.FlowCollector

class DanmakuTimeCollector(
    private val vm: BasePlayerScreenVM<*, *>,
) : FlowCollector<Long> {
    suspend fun updateByTime(time: Long) {
        vm.updateDanmukuByTime(time)
    }

    override suspend fun emit(value: Long) {
        updateByTime(value)
    }
}
