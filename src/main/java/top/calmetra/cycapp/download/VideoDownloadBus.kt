/*
 * Keeps one shared state flow per download key, created on first request as DownloadUnknown, plus
 * a boolean flow of whether any download is running that only changes when refreshActiveState is
 * called.
 */
package top.calmetra.cycapp.download

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableStateFlow
import top.calmetra.cycapp.ui.download.DownloadState

class VideoDownloadBus {
    val statesByKey = ConcurrentHashMap<String, MutableStateFlow<DownloadState>>()
    val activeState = MutableStateFlow(false)

    fun stateFor(key: String): MutableStateFlow<DownloadState> {
        return statesByKey.getOrPut(key) {
            MutableStateFlow(DownloadState.DownloadUnknown)
        }
    }

    fun hasActiveDownloads(): Boolean {
        return statesByKey.values.any { it.value is DownloadState.DownloadRunning }
    }

    fun refreshActiveState() {
        activeState.value = hasActiveDownloads()
    }
}
