/*
 * Maps the Preferences flow to the top-block Boolean, and each separate collect call subscribes to
 * the source again through its own DanmakuBlockTopCollector.
 */
package cyc.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DanmakuBlockTopMapper(
    private val source: Flow<Preferences>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(DanmakuBlockTopCollector(collector))
    }
}
