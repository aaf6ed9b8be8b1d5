/*
 * Turns each Preferences snapshot into a DanmakuDisplayArea and forwards it, skipping snapshots
 * where the area key is unset.
 */
package cyc.data.datastore

import androidx.datastore.preferences.core.Preferences
import app.data.domain.DanmakuDisplayArea
import kotlinx.coroutines.flow.FlowCollector

internal class VideoDataStoreMapNotNull8Collector(
    private val collector: FlowCollector<DanmakuDisplayArea>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val storedValue = value[VideoDataStore.danmakuDisplayAreaKey]
        // A stored but unknown int such as 9 still emits Full, because fromValue never returns
        // null.
        val area = storedValue?.let { DanmakuDisplayArea.fromValue(it) }
        if (area != null) {
            collector.emit(area)
        }
    }
}
