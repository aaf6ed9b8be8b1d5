/*
 * Forwards the stored auto-play-next Boolean from each Preferences snapshot downstream.
 */
package cyc.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class AutoPlayNextCollector(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Snapshots without the key are skipped, so nothing is emitted until it has been written.
        value[VideoDataStore.autoPlayNextKey]?.let { downstream.emit(it) }
    }
}
