/*
 * Wraps a Preferences flow as a Flow<Boolean> of the danmaku flag, delegating extraction to
 * DanmakuEnabledCollector.
 */
package cyc.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DanmakuEnabledFlow(
    private val upstream: Flow<Preferences>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Suspends until upstream completes or the calling coroutine is cancelled.
        upstream.collect(DanmakuEnabledCollector(collector))
    }
}
