/*
 * Emits the color-block flag from each Preferences snapshot, even when only another preference
 * changed, and emits nothing while the key is unset.
 */
package cyc.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class DanmakuBlockColorCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val raw = value[VideoDataStore.danmakuBlockColorKey] ?: return
        collector.emit(raw)
    }
}
