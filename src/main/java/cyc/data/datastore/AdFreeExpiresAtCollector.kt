/*
 * Turns each Preferences snapshot into the ad-free expiry Long and forwards it downstream.
 */
package cyc.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class AdFreeExpiresAtCollector(
    private val downstream: FlowCollector<Long>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An absent key emits 0L, so every snapshot yields exactly one value.
        downstream.emit(value[VideoDataStore.adFreeExpiresAtKey] ?: 0L)
    }
}
