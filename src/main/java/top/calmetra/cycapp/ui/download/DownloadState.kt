/*
 * Sealed hierarchy of download states, so a when over it can be exhaustive; four of them carry an
 * Int progress.
 */
package top.calmetra.cycapp.ui.download

sealed class DownloadState {
    data object DownloadUnknown : DownloadState() // 未知状态

    data class DownloadDoing(val progress: Int) : DownloadState() // 下载中

    data class DownloadError(val msg: String) : DownloadState() // 下载失败

    /**
     * Waiting state, still holding an Int progress value.
     */
    data class DownloadWaiting(val progress: Int) : DownloadState()
    data class DownloadStop(val progress: Int) : DownloadState() // 下载停止
    data class DownloadRunning(val progress: Int, val speed: Long) :
        DownloadState() // 下载中

    data class DownloadCompleted(val url: String, val size: Long) :
        DownloadState() // 下载完全
}
