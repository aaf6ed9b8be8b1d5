package top.calmetra.cycapp.ui.download

import kotlinx.coroutines.flow.StateFlow

/**
 * The map starts empty and detailFlow stays null until a flow is supplied.
 */
data class DownloadVMState(
    val checkedMap: Map<String, Boolean> = emptyMap(),
    val uiMode: DownloadUiMode = DownloadUiMode.DefaultUiMode,
    val selected: Boolean = false,
    val detailFlow: StateFlow<DetailUiState?>? = null,
)
