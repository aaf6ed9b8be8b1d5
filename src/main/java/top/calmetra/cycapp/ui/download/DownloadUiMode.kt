package top.calmetra.cycapp.ui.download

/**
 * The download screen shows either every downloaded video (DefaultUiMode) or the episodes of one
 * video (DetailUiMode with that video's id).
 */
sealed class DownloadUiMode {
    data object DefaultUiMode : DownloadUiMode()

    data class DetailUiMode(val id: Int) : DownloadUiMode()
}
