/*
 * Exposes a Boolean flow: each collect call wraps the downstream collector in a new
 * DanmakuBlockBottomCollector and collects the source through it.
 */
package cyc.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DanmakuBlockBottomMapper(
    private val source: Flow<Preferences>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(DanmakuBlockBottomCollector(collector))
    }
}
