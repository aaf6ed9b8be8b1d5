/*
 * Forwards the stored playback speed from each Preferences snapshot as-is, emitting nothing for
 * snapshots where the speed key is unset.
 */
package cyc.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class VideoDataStoreMapNotNull9Collector(
    private val collector: FlowCollector<Any>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val storedValue = value[VideoDataStore.playbackSpeedKey]
        if (storedValue != null) {
            collector.emit(storedValue)
        }
    }
}
