/*
 * Exposes the ad-free expiry as a Flow<Long> by routing upstream Preferences through
 * AdFreeExpiresAtCollector.
 */
package cyc.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AdFreeExpiresAtFlow(
    private val upstream: Flow<Preferences>,
) : Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
        // Each collect call wraps the caller's collector anew and collects upstream again.
        upstream.collect(AdFreeExpiresAtCollector(collector))
    }
}
