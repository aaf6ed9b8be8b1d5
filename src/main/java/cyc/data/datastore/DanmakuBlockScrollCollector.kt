/*
 * Forwards the scroll-block flag read from each Preferences snapshot, and returns without emitting
 * while the key is absent, so no default appears.
 */
package cyc.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class DanmakuBlockScrollCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val raw = value[VideoDataStore.danmakuBlockScrollKey] ?: return
        collector.emit(raw)
    }
}
