/*
 * Connects the Aria download library to the app's download records: it creates, resumes, stops and
 * cancels Aria tasks for DownloadItem values, and it receives Aria's task callbacks as the
 * registered listener. Tasks created here carry the item's uuid as their extend field. Callbacks
 * use that uuid to publish a DownloadState on the VideoDownloadBus and, on failure or completion,
 * to update the stored item through the VideoDownloadController. M3U8 tasks share one option
 * object whose converters rebuild relative segment and variant URLs. Task creation resolves a URL
 * and media type on the IO dispatcher, then saves the new task id and URL on the item.
 */
package top.calmetra.cycapp.download

import android.content.Context
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.download.DownloadEntity
import com.arialyy.aria.core.download.DownloadReceiver
import com.arialyy.aria.core.download.DownloadTaskListener
import com.arialyy.aria.core.download.m3u8.M3U8VodOption
import com.arialyy.aria.core.task.DownloadTask
import java.io.File
import java.net.URI
import java.net.URL
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.VideoRepository
import top.calmetra.cycapp.download.entity.DownloadItem
import top.calmetra.cycapp.ui.download.DownloadState
import top.calmetra.cycapp.utils.SingleThreadDispatchers
import top.calmetra.model.MimeType
import top.calmetra.network.net.CycNetwork

class AriaDownloader(
    application: Context,
    private val downloadController: VideoDownloadController,
    private val videoDownloadBus: VideoDownloadBus,
    private val videoRep: VideoRepository,
    private val cycNetwork: CycNetwork,
): DownloadTaskListener {
    /**
     * Backs the scope used by retry. SupervisorJob keeps one failed launch from cancelling the
     * others.
     */
    private val coroutineContext = SingleThreadDispatchers.getDispatcher()
    private val scope = CoroutineScope(SupervisorJob() + coroutineContext)
    // Aria is set up with the application context before the first receiver is taken.
    private val receiver: DownloadReceiver = Aria.init(application).let { Aria.download(this) }
    /**
     * This one instance is attached to every M3U8 task that resumeOrCreate creates, so the
     * settings made in init apply to all of them.
     */
    private val m3u8Option = M3U8VodOption()
    /**
     * Lazy, so the directory is resolved and created on the first task creation rather than at
     * construction.
     */
    private val downloadPath by lazy { getDownloadDirectory(application) }

    companion object {
        private const val maxTsQueueNum = 8

        fun convertVodTsUrls(url: String, tsList: MutableList<String>): MutableList<String>? {
            val result: MutableList<String> = mutableListOf()
            val pattern = Pattern.compile("[0-9a-zA-Z]+[.]ts")
            var header: String
            for (ts in tsList) {
                // find() matches anywhere in the entry, so "x.ts?k=1" also counts as a file next
                // to the playlist.
                if (ts.startsWith("http://") || ts.startsWith("https://")) result.add(ts) else if (pattern.matcher(ts).find()) {
                    header = url.substring(0, url.lastIndexOf("/") + 1)
                    result.add(header + ts)
                } else {
                    val uri = URI(url)
                    header = if (uri.port == -1) "${uri.scheme}://${uri.host}" else "${uri.scheme}://${uri.host}:${uri.port}"
                    result.add("$header/$ts")
                }
            }
            return result
        }

        fun convertBandWidthUrl(url: String, bandWidthUrl: String): String {
            if (bandWidthUrl.startsWith("http://") || bandWidthUrl.startsWith("https://")) return bandWidthUrl
            val urlEntity = URL(url)
            val header = urlEntity.protocol
            val host = urlEntity.host
            val port = urlEntity.port

            // 未指定端口时 port 为 -1，不能拼进地址
            if (port == -1) return "$header://$host/$bandWidthUrl"
            return "$header://$host:$port/$bandWidthUrl"
        }

        fun withTaskInfo(url: String, taskId: Long, it: DownloadItem): DownloadItem {
            return it.copy(url = url, taskId = taskId)
        }

        /**
         * Item state 2 with the task's final size. syncItemState gives the same state 2 for a
         * finished Aria task.
         */
        fun withFileSize(task: DownloadTask, it: DownloadItem): DownloadItem {
            return it.copy(state = 2, fileSize = task.fileSize)
        }

        /**
         * Item state -1 plus a message. This matches syncItemState, which maps a failed Aria task
         * to -1.
         */
        fun withErrorMessage(msg: String, it: DownloadItem): DownloadItem {
            return it.copy(state = -1, errorMsg = msg)
        }

        fun getDownloadDirectory(context: Context): String {
            return File(context.dataDir, "download")
                .let { it.mkdirs(); it.absolutePath }
        }
    }

    init {
        m3u8Option.setVodTsUrlConvert { url: String, tsList: MutableList<String> ->
            convertVodTsUrls(
                url,
                tsList
            )
        }
        m3u8Option.setBandWidthUrlConverter { url: String, bandWidthUrl: String ->
            convertBandWidthUrl(
                url,
                bandWidthUrl
            )
        }
        m3u8Option.setUseDefConvert(false)
        // 开启生成index文件
        m3u8Option.generateIndexFile()
        m3u8Option.setMaxTsQueueNum(maxTsQueueNum)
        // Registration comes after the option setup, so Aria only starts delivering callbacks to
        // this instance once it is configured.
        receiver.register()
    }

    override fun onTaskCancel(task: DownloadTask) {
    }

    override fun onTaskComplete(task: DownloadTask) {
        // The UI state is published first, then the size is written to the item. A task without an
        // extend field gets neither update.
        postState(task, DownloadState.DownloadCompleted("", task.fileSize))
        applyFileSize(task.extendField ?: return, task)
    }

    override fun onTaskFail(task: DownloadTask?, e: Exception?) {
        task ?: return
        val errorState = DownloadState.DownloadError("下载出错，点击重试")
        postState(task, errorState)
        val key = task.extendField ?: return
        // Uses the exception message if there is one, otherwise a fixed fallback text.
        showError(key, e?.message ?: "下载失败")
        videoDownloadBus.stateFor(key).value = errorState
        videoDownloadBus.refreshActiveState()
    }

    override fun onTaskPre(task: DownloadTask?) {
    }

    override fun onTaskResume(task: DownloadTask) {
        // A resumed task is reported with the same running state as ordinary progress.
        onTaskRunning(task)
    }

    override fun onTaskRunning(task: DownloadTask) {
        postState(task, DownloadState.DownloadRunning(task.percent, task.speed))
    }

    override fun onTaskStart(task: DownloadTask) {
        postState(task, DownloadState.DownloadDoing(task.downloadEntity.percent))
    }

    override fun onTaskStop(task: DownloadTask) {
        postState(task, DownloadState.DownloadStop(task.percent))
    }

    override fun onWait(task: DownloadTask) {
        postState(task, DownloadState.DownloadWaiting(task.downloadEntity.percent))
    }

    /**
     * 下载任务创建完成
     * @param item 下载项
     * @param url 下载URL
     * @param taskId 任务ID
     */
    fun onTaskCreated(item: DownloadItem, url: String, taskId: Long) {
        // resumeOrCreate passes -1 when the media type is Unknown, so no task exists to record.
        if (taskId == -1L) {
            showError(item.uuid, "下载任务创建失败 $taskId")
            return
        }
        // The stored task id is what retry, toggleTask, syncItemState and cancelTask later use to
        // look up the Aria entity.
        downloadController.updateDownloadItem(item.uuid) { i -> withTaskInfo(url, taskId, i) }
    }

    fun retry(downloadItem: DownloadItem) {
        val taskId = downloadItem.taskId
        // The entity lookup runs on the caller's thread. Only the resume or recreation runs in the
        // scope.
        val downloadEntity = receiver.getDownloadEntity(taskId)
        scope.launch {
            if (downloadEntity == null) {
                // 数据库已删除，重新创建下载任务
                resumeOrCreate(downloadItem)
            } else {
                // Fetches a current URL and points the existing task at it before resuming.
                val url = downloadItem.availableUrl(cycNetwork, videoRep)
                receiver.load(taskId).updateUrl(url).ignoreCheckPermissions()
                    .resume()
            }
        }
    }

    fun resumeAllTasks() {
        receiver.resumeAllTask()
    }

    fun stopAllTasks() {
        receiver.stopAllTask()
    }

    /**
     * Maps Aria's entity state to the UI state. States 3, 5 and 6 all show as waiting, and any
     * unlisted state shows as unknown. Example: state 4 at 40 percent gives DownloadRunning(40,
     * speed).
     */
    private fun toUiState(entity: DownloadEntity): DownloadState {
        val percent = entity.percent
        val size = entity.fileSize
        return when (entity.state) {
            2 -> DownloadState.DownloadStop(percent)
            0 -> DownloadState.DownloadError("下载出错，点击重试")
            1 -> DownloadState.DownloadCompleted("", size)
            4 -> DownloadState.DownloadRunning(percent, entity.speed)
            3 -> DownloadState.DownloadWaiting(percent)
            5 -> DownloadState.DownloadWaiting(percent)
            6 -> DownloadState.DownloadWaiting(percent)
            else -> DownloadState.DownloadUnknown
        }
    }

    private fun applyFileSize(key: String, task: DownloadTask) {
        downloadController.updateDownloadItem(key) { item -> withFileSize(task, item) }
    }

    private fun showError(key: String, message: String) {
        downloadController.updateDownloadItem(key) { item -> withErrorMessage(message, item) }
    }

    /**
     * Reconciles a stored item with Aria's record. If the entity is missing, the item returns with
     * state 0. A state-7 entity returns null and leaves the bus untouched. Any state other than 0,
     * 1 or 7 is resumed and reported as item state 1. Example: a stopped entity (2) is resumed,
     * and the bus briefly shows DownloadStop.
     */
    fun syncItemState(downloadItem: DownloadItem): DownloadItem? {
        val entity = receiver.getDownloadEntity(downloadItem.taskId)
            ?: return downloadItem.copy(state = 0)
        // Aria 任务状态：0 失败，1 完成，2 停止，3 等待，4 下载中，7 已取消
        if (entity.state != 7) {
            videoDownloadBus.stateFor(downloadItem.uuid).value = toUiState(entity)
        }
        return when (entity.state) {
            0 -> downloadItem.copy(state = -1, errorMsg = "")
            1 ->
                downloadItem.copy(
                    state = 2,
                    fileSize = entity.fileSize,
                )
            7 -> null
            else -> {
                receiver.load(downloadItem.taskId).ignoreCheckPermissions().resume()
                downloadItem.copy(state = 1)
            }
        }
    }

    /**
     * If an entity already exists, nothing new is created. A stopped task is resumed unless the
     * bus already shows DownloadStop for it. A failed task goes through retry, which finds the
     * entity and updates its URL. Any other existing state is left as is.
     */
    suspend fun resumeOrCreate(item: DownloadItem) {
        val entity = receiver.getDownloadEntity(item.taskId)
        if (entity != null) {
            val uiState = videoDownloadBus.stateFor(item.uuid).value
            if (entity.state == 2 && uiState !is DownloadState.DownloadStop) {
                receiver.load(item.taskId).ignoreCheckPermissions().resume()
            } else if (entity.state == 0) {
                retry(item)
            }
            return
        }
        withContext(Dispatchers.IO) {
            val url = item.availableUrl(cycNetwork, videoRep)
            // Only the first value emitted by the flow decides the type.
            val type = videoRep.parseUrlType(url).first()
            val taskId =
                when (type) {
                    MimeType.Unknown -> -1L
                    // The file name is name_index plus the .m3u8 extension. Example: name "ep"
                    // with index 3 gives .../download/ep_3.m3u8. Mp4 files get no extension.
                    MimeType.M3U8 ->
                        receiver.load(url).setExtendField(item.uuid)
                            .setFilePath("$downloadPath/${item.name}_${item.videoIndex}.m3u8")
                            .m3u8VodOption(m3u8Option).ignoreCheckPermissions().create()
                    MimeType.Mp4 ->
                        receiver.load(url).setExtendField(item.uuid)
                            .setFilePath("$downloadPath/${item.name}_${item.videoIndex}")
                            .ignoreCheckPermissions().create()
                }
            // Runs inside the IO context, so the controller update happens on that dispatcher.
            onTaskCreated(item, url, taskId)
        }
    }

    /**
     * Tasks without an extend field are ignored. Every write is followed by refreshActiveState so
     * the bus can recompute its active state.
     */
    private fun postState(task: DownloadTask, state: DownloadState) {
        val key = task.extendField ?: return
        videoDownloadBus.stateFor(key).value = state
        videoDownloadBus.refreshActiveState()
    }

    override fun onNoSupportBreakPoint(task: DownloadTask) {
    }

    override fun onPre(task: DownloadTask) {
        postState(task, DownloadState.DownloadWaiting(task.downloadEntity.percent))
    }

    fun toggleTask(downloadItem: DownloadItem): Boolean {
        // Returns false when Aria has no entity for the task id.
        val doingTask = receiver.getDownloadEntity(downloadItem.taskId) ?: return false
        when (doingTask.state) {
            // Stopped tasks are resumed, and waiting or running tasks are stopped. Every other
            // state returns false without any change.
            2 -> receiver.load(downloadItem.taskId).ignoreCheckPermissions()
                .resume()
            3, 4 -> receiver.load(downloadItem.taskId).ignoreCheckPermissions().stop()
            else -> return false
        }
        return true
    }

    fun cancelTask(downloadItem: DownloadItem) {
        // onTaskCancel is empty, so cancelling publishes no new bus state.
        receiver.load(downloadItem.taskId).ignoreCheckPermissions().cancel(true)
    }
}
