/*
 * Download view-model state: per-key checked flags, UI mode, selection flag and an optional flow
 * of local item details.
 */
package top.calmetra.cycapp.ui.download

import app.list.LocalSingleItem
import kotlinx.coroutines.flow.StateFlow

data class DownloadVMState(
    val checkedMap: Map<DownloadKey, Boolean> = emptyMap(),
    val uiMode: DownloadUiMode = DownloadUiMode.DefaultUiMode,
    val selected: Boolean = false,
    val detailFlow: StateFlow<List<LocalSingleItem>>? = null,
)
