/*
 * Builds the state for the video download screen. One shared flow of download items splits into
 * unfinished items, shown as a single status summary, and finished items, grouped by videoId and
 * rebuilt whenever play states change. Each public method runs its body inside BaseVM's intent and
 * writes new state through reduce. The mutable _checkedMap holds the check marks, and every change
 * copies it into state.checkedMap. A per-video detail list lives in its own child scope, which
 * loadDetailList replaces on each call.
 */
package top.calmetra.cycapp.ui.download

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import app.list.BaseListItem
import app.list.ListState
import app.list.LocalListItem
import app.list.LocalSingleItem
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import top.calmetra.cycapp.BaseVM
import top.calmetra.cycapp.download.VideoDownloadCase
import top.calmetra.cycapp.download.entity.DownloadItem
import top.calmetra.cycapp.download.VideoDownloadBus
import top.calmetra.cycapp.ui.player.dao.PlayStateDao

@HiltViewModel
class DownloadVM @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val videoDownloadBus: VideoDownloadBus,
    private val videoDownloadCase: VideoDownloadCase,
    private val progressDao: PlayStateDao,
) :
    BaseVM<DownloadVMState, DownloadDialogState>(savedStateHandle) {

    override fun createInitialState(): DownloadVMState {
        return DownloadVMState()
    }

    /**
     * Shared eagerly with an empty initial list, so every flow derived from it starts from []
     * until the first emission.
     */
    val downloadingFlow = videoDownloadCase.flowDownloadItem()
        .stateIn(viewModelScope, SharingStarted.Eagerly, listOf())
    private val notCompleteTaskFlow = downloadingFlow
        .map {
            // Items whose state is not 2 and that are not removed go here; completedTaskFlow takes
            // state 2 items that are not removed, so no item lands in both.
            it.filter { item -> item.state != 2 && !item.isRemoved }
        }
    /**
     * Kept as a StateFlow so that deleteSelect can read its current value without suspending.
     */
    private val completedTaskFlow = downloadingFlow
        .map {
            it.filter { item -> item.state == 2 && !item.isRemoved }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, listOf())

    val runUIState = notCompleteTaskFlow
        .map { toRunState(it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, ListState.Empty)

    /**
     * The play-state values are ignored; each emission only triggers toUiState again, which
     * refreshes progress.
     */
    val localListUIState =
        completedTaskFlow.combine(progressDao.observeAllPlayStates()) { d, _ ->
            toUiState(d)
        }.stateIn(viewModelScope, SharingStarted.Eagerly, listOf())

    /**
     * Survives across intents and is emptied only by enterSelect, so checks from one mode stay
     * until then.
     */
    private val _checkedMap = mutableMapOf<DownloadKey, Boolean>()

    /**
     * Null until loadDetailList first runs.
     */
    private var detailScope: CoroutineScope? = null

    /**
     * Only the first unfinished item is shown, with count as the number of unfinished items; for
     * example, three unfinished items whose first is waiting give Wait(item, 3).
     */
    private suspend fun toRunState(it: List<DownloadItem>): ListState {
        val first = it.firstOrNull() ?: return ListState.Empty
        val originState = videoDownloadBus.stateFor(first.uuid)
        val state = originState.value
        // first() on this mapped flow filters the current downloadingFlow value again.
        val count = notCompleteTaskFlow.first().size
        val item = ListState.ItemData(first.uuid, first.cover, first.title, first.videoId, first.videoIndex)
        return when (state) {
            is DownloadState.DownloadError -> ListState.Error(
                item,
                count
            )
            is DownloadState.DownloadStop -> ListState.Stop(
                item,
                count
            )
            is DownloadState.DownloadUnknown,
            is DownloadState.DownloadWaiting -> ListState.Wait(
                item,
                count
            )
            is DownloadState.DownloadRunning -> {
                // Running keeps the bus's live state flow so the UI can follow progress without a
                // new list emission; the other cases use only the snapshot read above.
                ListState.Running(
                    item,
                    videoDownloadBus.stateFor(item.uuid),
                    count
                )
            }
            else -> ListState.Empty
        }
    }

    /**
     * For example, items of video 7 with indexes 1 and 2 and sizes 100 and 250 become one
     * LocalListItem with size 350 and count 2, while a video with one item becomes a
     * LocalSingleItem.
     */
    private suspend fun toUiState(it: List<DownloadItem>): List<BaseListItem> {
        return it.groupBy { it.videoId }
            .map { entry ->
                if (entry.value.size == 1) {
                    val one = entry.value.first()
                    // setPlayState runs for every single-item group each time the list is
                    // recomputed; its watch position, or 0 when it returns null, becomes the
                    // entry's progress.
                    val state =
                        progressDao.setPlayState(
                            entry.key,
                            one.videoIndex,
                            true
                        )
                    LocalSingleItem(
                        entry.key,
                        one.title,
                        one.cover,
                        one.fileSize,
                        one.name,
                        one.videoIndex,
                        state?.progress ?: 0L
                    )
                } else {
                    val first = entry.value.first()
                    val num = entry.value.sumOf { it.fileSize }
                    LocalListItem(
                        first.videoId,
                        first.title,
                        first.cover,
                        num,
                        entry.value.size.toUInt()
                    )
                }
            }
    }

    fun deleteSelect() = intent {
        // Unchecked keys remain in the map with false, so only true values count.
        val currentSet = state.checkedMap.filterValues { it }
        val selectedIds = currentSet.keys.map { it.id }
        // In default mode a selected id matches every item of that index; in Select mode only the
        // exact (videoId, videoIndex) pair matches.
        val param = completedTaskFlow.value.mapNotNull {
            when (state.uiMode) {
                is DownloadUiMode.DefaultUiMode ->
                    if (selectedIds.contains(it.videoId))
                        Pair(it.videoId, it.videoIndex)
                    else
                        null

                is DownloadUiMode.DetailUiMode ->
                    if (currentSet.containsKey(DownloadKey(it.videoId, it.videoIndex)))
                        Pair(it.videoId, it.videoIndex)
                    else
                        null
                else -> null
            }
        }
        // Receives only the matched (videoId, videoIndex) pairs; the list is empty when nothing
        // matches.
        videoDownloadCase.dispatchVideos(param)
    }

    fun enterSelect(key: DownloadKey?) = intent {
        // Drops any earlier checks; with a null key, selection starts empty.
        _checkedMap.clear()
        if (key != null) {
            _checkedMap[key] = true
        }
        reduce {
            state.copy(
                checkedMap = _checkedMap.toMap(),
                selected = true
            )
        }
    }

    /**
     * Each call cancels the previous detail flow, starts a new eagerly shared flow in a child
     * scope of viewModelScope and puts it in state.
     */
    fun loadDetailList(videoId: Int) = intent {
        // Stops the previous eager collection so only one detail flow stays active.
        detailScope?.cancel()
        // The new Job is a child of viewModelScope's Job, so it ends with the ViewModel, while
        // cancelling it leaves viewModelScope running.
        val scope = CoroutineScope(
            viewModelScope.coroutineContext + Job(viewModelScope.coroutineContext[Job])
        )
        detailScope = scope
        // Filters only by videoId and state 2.
        val originList = videoDownloadCase.flowDownloadItem().map {
            it.filter { item -> item.videoId == videoId && item.state == 2 }
        }
        val progressState = progressDao.observePlayState(videoId)
        val combine = originList.combine(progressState) { a, b ->
            // the result is discarded
            toUiState(a)
            // Each item is paired with the play state whose videoIndex equals its own, or
            // null when there is none.
            val map = a.associateWith { item ->
                b.firstOrNull {
                    item.videoIndex == it.videoIndex
                }
            }
            map
        }
        // Sorting by index keeps the order fixed whatever order the source emits.
        val flow = combine.map {
            it.map { entry ->
                LocalSingleItem(
                    videoId,
                    entry.key.title,
                    entry.key.cover,
                    entry.key.fileSize,
                    entry.key.name,
                    entry.key.videoIndex,
                    entry.value?.progress ?: 0L
                )
            }.sortedBy { it.index }
        }.stateIn(scope, SharingStarted.Eagerly, listOf())
        // State holds the StateFlow itself, and the UI collects it.
        reduce {
            state.copy(detailFlow = flow)
        }
    }

    fun selected(key: DownloadKey, bool: Boolean) = intent {
        // Setting false keeps the key in the map rather than removing it.
        _checkedMap[key] = bool
        reduce {
            state.copy(
                checkedMap = _checkedMap.toMap()
            )
        }
    }

    fun selectedAll(b: Boolean) = intent {
        // In default mode keys carry only the id, while in detail mode they carry id and index,
        // matching the two ways deleteSelect matches keys.
        if (state.uiMode is DownloadUiMode.DefaultUiMode) {
            localListUIState.value.map { DownloadKey(it.id) }.forEach {
                _checkedMap[it] = b
            }
        } else {
            // When detailFlow is null nothing is marked; first() takes the StateFlow's current
            // value.
            state.detailFlow
                ?.map { list -> list.map { DownloadKey(it.id, it.index) } }
                ?.first()
                ?.forEach {
                    _checkedMap[it] = b
                }
        }
        // Turns selection on even when b is false.
        reduce {
            state.copy(
                checkedMap = _checkedMap.toMap(),
                selected = true
            )
        }
    }

    fun showList(id: Int) = intent {
        // Only switches the mode; detailFlow is filled only by loadDetailList.
        reduce {
            state.copy(
                uiMode = DownloadUiMode.DetailUiMode(id)
            )
        }
    }

    fun showNormal() = intent {
        // Leaves the checks and detailFlow in place.
        reduce {
            state.copy(
                uiMode = DownloadUiMode.DefaultUiMode
            )
        }
    }

    fun switchSelect() = intent {
        // Toggles selection without clearing the checks.
        reduce {
            state.copy(
                selected = !state.selected,
            )
        }
    }
}
