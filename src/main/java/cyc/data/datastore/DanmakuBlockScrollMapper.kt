/*
 * Turns the Preferences flow into a Boolean flow: each collect wraps the downstream collector in a
 * fresh DanmakuBlockScrollCollector and collects the source.
 */
package cyc.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DanmakuBlockScrollMapper(
    private val source: Flow<Preferences>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(DanmakuBlockScrollCollector(collector))
    }
}
