/*
 * Provides a Flow<Boolean> of the super-resolution flag by routing upstream Preferences through
 * SuperResolutionEnabledCollector.
 */
package cyc.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SuperResolutionEnabledFlow(
    private val upstream: Flow<Preferences>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect call subscribes upstream again with a new collector.
        upstream.collect(SuperResolutionEnabledCollector(collector))
    }
}
