/*
 * Exposes opacity as a Float flow: collecting it collects the source Preferences flow through a
 * new DanmakuOpacityCollector that wraps the caller's collector.
 */
package cyc.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DanmakuOpacityMapper(
    private val source: Flow<Preferences>,
) : Flow<Float> {
    override suspend fun collect(collector: FlowCollector<Float>) {
        source.collect(DanmakuOpacityCollector(collector))
    }
}
