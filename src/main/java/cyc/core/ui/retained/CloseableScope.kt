package cyc.core.ui.retained

import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

/**
 * A main-thread scope that can be closed: closing cancels its coroutines and closes what it holds.
 */
class CloseableScope : CoroutineScope, AutoCloseable {
    val closeables: MutableMap<String, AutoCloseable> = LinkedHashMap()
    val job = SupervisorJob()

    override val coroutineContext: CoroutineContext = AndroidUiDispatcher.Main + job

    override fun close() {
        coroutineContext.cancel()
        synchronized(closeables) {
            // One failing closeable does not stop the others from closing.
            for (closeable in closeables.values) {
                try {
                    closeable.close()
                } catch (_: Exception) {
                }
            }
            closeables.clear()
        }
    }
}
