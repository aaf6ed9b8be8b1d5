/*
 * UI state for the download run screen. By default there is no download, no selection, an empty
 * checked map and no list flow.
 */
package top.calmetra.cycapp.ui.download

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

data class DownloadRunState(
    val hasDownload: StateFlow<Boolean> = MutableStateFlow(false),
    val maxTaskNum: Int = -1,
    val selected: Boolean = false,
    val checkedMap: Map<UIDownloadItem, Boolean> = emptyMap(),
    val listFlow: StateFlow<List<UIDownloadItem>?>? = null,
)
