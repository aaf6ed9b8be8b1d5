/*
 * Forms a thin layer over downloads: the item list is read from VideoDownloadController, and each
 * command is passed on to VideoDownloadDispatcher.
 */
package top.calmetra.cycapp.download

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import top.calmetra.cycapp.download.entity.DownloadItem
import javax.inject.Inject

class VideoDownloadCase @Inject constructor(
    private val downloadController: VideoDownloadController,
    private val downloadDispatcher: VideoDownloadDispatcher,
) {
    /**
     * filterIsInstance checks only that an emission is a List, because the element type is erased
     * at runtime.
     */
    fun flowDownloadItem(): Flow<List<DownloadItem>> =
        downloadController.downloadItemsFlow.filterIsInstance()

    fun dispatchVideos(videos: Collection<Pair<Int, Int>>) {
        downloadDispatcher.removeVideos(videos)
    }

    fun startAll() = downloadDispatcher.resumeAll()

    fun stopAll() = downloadDispatcher.stopAll()

    fun deleteItem(downloadItem: DownloadItem) = downloadDispatcher.restartItem(downloadItem)
}
