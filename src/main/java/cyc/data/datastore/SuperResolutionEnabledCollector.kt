/*
 * Reads the super-resolution flag from each Preferences snapshot and forwards it downstream.
 */
package cyc.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class SuperResolutionEnabledCollector(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An absent key means no emission at all, not a false value.
        value[VideoDataStore.superResolutionEnabledKey]?.let { downstream.emit(it) }
    }
}
