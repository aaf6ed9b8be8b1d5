/*
 * Emits the stored danmaku text scale from each Preferences snapshot as a Float, and skips
 * snapshots where the key has never been written.
 */
package cyc.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class DanmakuTextScaleCollector(
    private val collector: FlowCollector<Float>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val raw = value[VideoDataStore.danmakuTextScaleKey] ?: return
        collector.emit(raw)
    }
}
