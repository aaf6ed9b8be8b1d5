/*
 * One download entry for display; its state is a live flow, whereas progress is a fixed value in
 * each copy.
 */
package top.calmetra.cycapp.ui.download

import kotlinx.coroutines.flow.StateFlow

data class UIDownloadItem(
    val name: String,
    val indexName: String,
    val videoId: Int,
    val videoIndex: Int,
    val uuid: String,
    val cover: String,
    val state: StateFlow<DownloadState>,
    val progress: Long,
)
