/*
 * Forwards the stored danmaku opacity Float unchanged from each Preferences snapshot, with no
 * clamping, and emits nothing until the key exists.
 */
package cyc.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class DanmakuOpacityCollector(
    private val collector: FlowCollector<Float>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val raw = value[VideoDataStore.danmakuOpacityKey] ?: return
        collector.emit(raw)
    }
}
