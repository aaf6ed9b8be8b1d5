/*
 * Maps the Preferences flow to the long-press multiplier Float, creating a new
 * LongPressSpeedMultiplierCollector around the downstream collector on every collect.
 */
package cyc.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LongPressSpeedMultiplierMapper(
    private val source: Flow<Preferences>,
) : Flow<Float> {
    override suspend fun collect(collector: FlowCollector<Float>) {
        source.collect(LongPressSpeedMultiplierCollector(collector))
    }
}
