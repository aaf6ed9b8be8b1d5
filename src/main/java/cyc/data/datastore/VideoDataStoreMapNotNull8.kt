/*
 * Adapts a Preferences flow into a DanmakuDisplayArea flow; each collect call starts its own
 * upstream collection and routes every snapshot through VideoDataStoreMapNotNull8Collector.
 */
package cyc.data.datastore

import androidx.datastore.preferences.core.Preferences
import app.data.domain.DanmakuDisplayArea
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class VideoDataStoreMapNotNull8(
    private val upstream: Flow<Preferences>
) : Flow<DanmakuDisplayArea> {
    override suspend fun collect(collector: FlowCollector<DanmakuDisplayArea>) {
        upstream.collect(VideoDataStoreMapNotNull8Collector(collector))
    }
}
