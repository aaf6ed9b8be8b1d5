/*
 * Exposes a Preferences flow as an untyped Flow<Any> of playback speeds; each collect starts its
 * own upstream collection through VideoDataStoreMapNotNull9Collector.
 */
package cyc.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class VideoDataStoreMapNotNull9(
    private val upstream: Flow<Preferences>
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(VideoDataStoreMapNotNull9Collector(collector))
    }
}
