/*
 * Presents the auto-play-next setting as a Flow<Boolean> by collecting upstream Preferences
 * through AutoPlayNextCollector.
 */
package cyc.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AutoPlayNextFlow(
    private val upstream: Flow<Preferences>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Repeated equal values pass through unfiltered, one per upstream snapshot containing the
        // key.
        upstream.collect(AutoPlayNextCollector(collector))
    }
}
