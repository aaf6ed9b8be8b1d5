/*
 * Forwards the long-press speed multiplier Float from each Preferences snapshot unchanged, and
 * emits nothing for snapshots missing the key, so downstream waits for one.
 */
package cyc.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class LongPressSpeedMultiplierCollector(
    private val collector: FlowCollector<Float>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val raw = value[VideoDataStore.longPressSpeedMultiplierKey] ?: return
        collector.emit(raw)
    }
}
