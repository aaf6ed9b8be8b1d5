/*
 * Keeps the download list in memory as a state flow and persists changes to the task table. An
 * asynchronous load joins each stored task with its local record. Readers observe
 * downloadItemsFlow and the derived unfinished count. Writers go through update or
 * updateDownloadItem: each applies a function inside a compare-and-set retry loop on the IO
 * dispatcher, then saves only the items that differ. Writes can land before the initial load
 * finishes, and its merge keeps them.
 */
package top.calmetra.cycapp.download

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import localtasks.TaskItem
import repository.VideoRepository
import top.calmetra.cycapp.download.entity.DownloadItem
import top.calmetra.cycapp.scene.download.dao.DownloadItemDao
import top.calmetra.cycapp.scene.download.dao.DownloadRecordDao
import top.calmetra.network.net.CycNetwork

class VideoDownloadController(
    private val context: Context,
    private val localDao: DownloadRecordDao,
    private val taskDao: DownloadItemDao,
    private val videoRep: VideoRepository,
    private val videoDownloadBus: VideoDownloadBus,
    private val cycNetwork: CycNetwork,
) {
    private val scope = MainScope()

    /**
     * Null means no list has been set yet, which differs from an empty list; the load below leaves
     * it null when no stored tasks exist.
     */
    private val downloadItemsState = MutableStateFlow<List<DownloadItem>?>(null)
    val downloadItemsFlow: StateFlow<List<DownloadItem>?> = downloadItemsState.asStateFlow()

    // Number of items whose state is 0, 1 or -1
    val unfinishedCountFlow = downloadItemsState.map { items ->
        items.orEmpty().count {
            it.state == 0
                    || it.state == 1
                    || it.state == -1
        }
    }.stateIn(
        scope,
        SharingStarted.Eagerly, 0
    )

    /**
     * Created on first access, which may be inside the init load on an IO thread when the first
     * stored item is synced.
     */
    val downloader by lazy {
        AriaDownloader(context, this, videoDownloadBus, videoRep, cycNetwork)
    }

    /**
     * Every stored item starts with state 0 and is then passed through syncItemState; items for
     * which it returns null are dropped from the list.
     */
    init {
        scope.launch(Dispatchers.IO) {
            val items = taskDao.getAll()
                .map { taskItem ->
                    val localRecord = localDao.findById(taskItem.videoId)
                    DownloadItem(
                        taskItem.uuid,
                        taskItem.videoId,
                        taskItem.videoIndex,
                        taskItem.name,
                        taskItem.url,
                        taskItem.parsedUrl,
                        taskItem.needParse,
                        taskItem.taskId ?: -1L,
                        state = 0,
                        0L,
                        localRecord.title,
                        localRecord.cover,
                        "",
                        false
                    )
                }
                .mapNotNull { downloader.syncItemState(it) }
            if (items.isNotEmpty()) {
                // Loaded items whose uuid is absent from the current list go in front, and current
                // items win on duplicates. For example, current [B] and loaded [A, B] give [A, B],
                // with the current B kept.
                downloadItemsState.getAndUpdate { current ->
                    items.filter { loaded -> current.orEmpty().none { it.uuid == loaded.uuid } } +
                        current.orEmpty()
                }
            }
        }
    }

    /**
     * Both DAO calls run even when a list is empty; removed items are deleted by uuid only.
     */
    suspend fun save(
        changed: List<DownloadItem> = emptyList(),
        removed: List<DownloadItem> = emptyList(),
    ) {
        withContext(Dispatchers.IO) {
            taskDao.insertAll(changed.map {
                TaskItem(
                    it.uuid,
                    it.videoId,
                    it.videoIndex,
                    it.name,
                    it.url,
                    it.parsedUrl,
                    it.needParse,
                    it.taskId
                )
            })
            taskDao.deleteAll(removed.map { it.uuid })
        }
    }

    fun updateDownloadItem(
        uuid: String,
        update: (DownloadItem) -> DownloadItem
    ) {
        scope.launch(Dispatchers.IO) {
            // If another writer replaced the list between the read and compareAndSet, the loop
            // recomputes from the fresh value. The update lambda may therefore run more than once.
            while (isActive) {
                val oldItems = downloadItemsState.value.orEmpty()
                // Recreated on each attempt, so a failed attempt's changes are not saved.
                val changedItems = mutableListOf<DownloadItem>()
                val newItems = oldItems.map { item ->
                    if (item.uuid == uuid) {
                        update(item).also {
                            if (it != item) {
                                changedItems.add(it)
                            }
                        }
                    } else item
                }
                // The list is compared with equals; when the uuid is absent, the new list equals
                // the old one, so the set succeeds and an empty change list is saved.
                if (downloadItemsState.compareAndSet(oldItems, newItems)) {
                    save(changed = changedItems)
                    break
                }
            }
        }
    }

    fun update(
        update: (List<DownloadItem>?) -> List<DownloadItem>
    ) {
        scope.launch(Dispatchers.IO) {
            while (isActive) {
                val oldItems = downloadItemsState.value
                val newItems = update(oldItems)
                if (downloadItemsState.compareAndSet(oldItems, newItems)) {
                    val changed = mutableListOf<DownloadItem>()
                    val removed = mutableListOf<DownloadItem>()
                    // With no previous list, every new item is written and nothing is deleted.
                    if (oldItems == null) {
                        save(changed = newItems)
                    } else {
                        // Items missing from the new list are removed, modified ones are saved
                        oldItems.forEach { oldItem ->
                            if (newItems.isEmpty() || newItems.find { it.uuid == oldItem.uuid } == null) {
                                removed.add(oldItem)
                            } else {
                                val newItem =
                                    newItems.find { it.uuid == oldItem.uuid && it != oldItem }
                                if (newItem != null) {
                                    changed.add(newItem)
                                }
                            }
                        }
                        // For example, an old list [A, B] and a new list [A'], where A' has A's
                        // uuid but differs, give changed [A'] and removed [B].
                        save(changed = changed, removed = removed)
                    }
                    break
                }
            }
        }
    }
}
