/*
 * Provides the text-scale Float flow: each collect runs the source Preferences flow through its
 * own DanmakuTextScaleCollector, which wraps the downstream collector.
 */
package cyc.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DanmakuTextScaleMapper(
    private val source: Flow<Preferences>,
) : Flow<Float> {
    override suspend fun collect(collector: FlowCollector<Float>) {
        source.collect(DanmakuTextScaleCollector(collector))
    }
}
