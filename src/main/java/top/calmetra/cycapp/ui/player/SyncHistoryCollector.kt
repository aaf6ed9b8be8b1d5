/*
 * Publishes a history-synced event on each emission, whether the value is true or false.
 */
package top.calmetra.cycapp.ui.player

import kotlinx.coroutines.flow.FlowCollector
import top.calmetra.cycapp.utils.EventBus

internal object SyncHistoryCollector : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        EventBus.publish("video_history_synced")
    }
}
