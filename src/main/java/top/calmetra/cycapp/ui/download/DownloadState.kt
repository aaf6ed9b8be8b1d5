package top.calmetra.cycapp.ui.download

/**
 * Sealed, so a when over these states can be exhaustive without an else branch.
 */
sealed class DownloadState {
    data object Unknown : DownloadState() // 未知状态

    data class Doing(val progress: Int) : DownloadState() // 下载中

    data class Error(val msg: String) : DownloadState() // 下载失败

    data class Waiting(val progress: Int) : DownloadState()
    data class Stop(val progress: Int) : DownloadState() // 下载停止
    data class Running(val progress: Int, val speed: Long) :
        DownloadState() // 下载中

    /**
     * Completed downloads carry url and size instead of progress.
     */
    data class Completely(val url: String, val size: Long) :
        DownloadState() // 下载完全
}
