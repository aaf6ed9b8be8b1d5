/*
 * Turns download requests into stored DownloadItem entries and downloader tasks, launching work on
 * one scope whose SupervisorJob keeps a failed coroutine from cancelling the others. Requests pass
 * from downloadAll or enqueueNewDownload through duplicate checks against the task DAO into
 * addDownloads, which updates the controller's item list before starting tasks. Removal edits the
 * same list, then cancels the matching tasks.
 */
package top.calmetra.cycapp.download

import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import localtasks.LocalItem
import top.calmetra.cycapp.download.entity.DownloadItem
import top.calmetra.cycapp.scene.download.dao.DownloadItemDao
import top.calmetra.cycapp.scene.download.dao.DownloadRecordDao
import top.calmetra.cycapp.utils.SingleThreadDispatchers
import top.calmetra.model.UIVideoUrl
import top.calmetra.model.VideoInfoData

class VideoDownloadDispatcher(
    private val downloadController: VideoDownloadController,
    private val localDao: DownloadRecordDao,
    private val taskDao: DownloadItemDao,
) {

    private val ioDispatcher = SingleThreadDispatchers.getDispatcher()
    private val scope = CoroutineScope(SupervisorJob() + ioDispatcher)

    private val downloader get() = downloadController.downloader

    init {
        // Each emitted count above zero calls DownloadService.start again, and a count of zero
        // does nothing here, so the service is never stopped from this class.
        scope.launch {
            awaitInit()
            // Keep the download service alive while there are unfinished tasks
            downloadController.unfinishedCountFlow.collectLatest { count ->
                if (count > 0) DownloadService.start()
            }
        }
    }

    private suspend fun awaitInit() = Unit

    private suspend fun startDownloadItem(item: DownloadItem) {
        downloader.resumeOrCreate(item)
    }

    private suspend fun saveVideoInfo(videoInfo: VideoInfoData) {
        localDao.insert(LocalItem(videoInfo.id, videoInfo.name, videoInfo.pic))
    }

    fun downloadAll(videoInfo: VideoInfoData, urlUIState: List<UIVideoUrl>) {
        scope.launch(Dispatchers.IO) {
            val newUrlList = urlUIState.filter { urlUI ->
                urlUI.state == UIVideoUrl.State.NONE
            }.filterNot {
                // Skips entries the task DAO already holds for this video and index, so asking to
                // download the same page twice does not queue it twice.
                taskDao.queryPage(videoInfo.id, it.index)
            }
            enqueueNewDownload(videoInfo, newUrlList)
        }
    }

    fun enqueueNewDownload(videoInfo: VideoInfoData, downloadList: List<UIVideoUrl>) {
        scope.launch(Dispatchers.IO) {
            saveVideoInfo(videoInfo)
            val newList = downloadList.map {
                // New items carry taskId -1L and state 0; restartItem treats taskId -1L as a task
                // never created and retries it.
                DownloadItem(
                    videoId = videoInfo.id,
                    videoIndex = it.index,
                    name = it.name,
                    url = it.url,
                    needParse = it.needParse,
                    taskId = -1L,
                    state = 0,
                    title = videoInfo.name,
                    cover = videoInfo.pic,
                )
            }.filterNot {
                // Checked again here because enqueueNewDownload is public and can be called
                // without going through downloadAll.
                taskDao.queryPage(it.videoId, it.videoIndex)
            }
            addDownloads(newList)
        }
    }

    fun removeVideos(videos: Collection<Pair<Int, Int>>) {
        // A null list counts as empty. Pairs are matched as (videoId, videoIndex).
        val itemList = (downloadController.downloadItemsFlow.value ?: emptyList()).filter {
            (it.videoId to it.videoIndex) in videos
        }
        removeItems(itemList)
    }

    fun removeItems(list: List<DownloadItem>) {
        // The list is edited before cancelling, so the items are already gone from it even if a
        // cancel call throws partway.
        downloadController.update { excludeExisting(list, it) }
        list.forEach { deleteItem(it) }
    }

    private fun addDownloads(list: List<DownloadItem>) {
        // The list is updated synchronously, before the coroutine below starts any task.
        downloadController.update { mergeDownloadLists(list, it) }

        scope.launch(Dispatchers.IO) {
            list.forEach { downloadItem ->
                delay(50.toDuration(DurationUnit.MICROSECONDS))
                startDownloadItem(downloadItem)
            }
        }
    }

    private fun deleteItem(item: DownloadItem) {
        downloader.cancelTask(item)
    }

    fun resumeAll() {
        downloader.resumeAllTasks()
    }

    fun stopAll() {
        downloader.stopAllTasks()
    }

    fun restartItem(downloadItem: DownloadItem): Boolean {
        // An item fresh from enqueueNewDownload has taskId -1L, so it is retried and true is
        // returned; one with a real taskId and state 0 is toggled instead, returning false.
        if (downloadItem.taskId == -1L || downloadItem.state == -1) {
            downloader.retry(downloadItem)
            return true
        }

        downloader.toggleTask(downloadItem)
        return false
    }

    companion object {
        private fun mergeDownloadLists(
            newItems: List<DownloadItem>,
            currentItems: List<DownloadItem>?,
        ): List<DownloadItem> {
            newItems.toString()
            // Appends without deduplication, e.g. current [A] plus new [B, C] gives [A, B, C]; a
            // null current list counts as empty.
            return (currentItems ?: emptyList()).let { it + newItems }
        }

        private fun excludeExisting(
            itemsToRemove: List<DownloadItem>,
            items: List<DownloadItem>?,
        ): List<DownloadItem> {
            // Matches by (videoId, videoIndex). A null list gives an empty result.
            val keys = itemsToRemove.map { it.videoId to it.videoIndex }.toSet()
            return (items ?: emptyList()).filter { (it.videoId to it.videoIndex) !in keys }
        }
    }
}
