/*
 * Emits the top-block flag from every Preferences snapshot that holds it, so an unchanged value is
 * repeated, and skips snapshots without the key.
 */
package cyc.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class DanmakuBlockTopCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val raw = value[VideoDataStore.danmakuBlockTopKey] ?: return
        collector.emit(raw)
    }
}
