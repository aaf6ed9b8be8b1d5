/*
 * Sealed set of dialogs for the download screen, holding one delete case.
 */
package top.calmetra.cycapp.ui.download

sealed class DownloadDialogState {
    data object ShowDeleteDialog : DownloadDialogState()
}
