/*
 * Events for the download UI, with one case: show the maximum-task dialog.
 */
package top.calmetra.cycapp.ui.download

sealed class DownloadTaskEvent {
    data object ShowMaxTaskDialog : DownloadTaskEvent()
}
