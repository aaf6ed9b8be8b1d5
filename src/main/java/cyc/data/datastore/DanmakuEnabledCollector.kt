/*
 * Pulls the danmaku on/off flag out of each Preferences snapshot and passes it downstream.
 */
package cyc.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class DanmakuEnabledCollector(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // There is no default here, so a snapshot lacking the key produces no emission.
        value[VideoDataStore.danmakuEnabledKey]?.let { downstream.emit(it) }
    }
}
