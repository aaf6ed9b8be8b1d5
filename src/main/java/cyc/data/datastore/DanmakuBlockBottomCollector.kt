/*
 * Forwards the bottom-danmaku block flag from each Preferences snapshot downstream, and skips
 * snapshots that lack the key instead of supplying a default.
 */
package cyc.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class DanmakuBlockBottomCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val raw = value[VideoDataStore.danmakuBlockBottomKey] ?: return
        collector.emit(raw)
    }
}
