/*
 * Tracks the downloads still in progress for a screen, using the Orbit intent/reduce pattern
 * through BaseVM. Items from VideoDownloadCase are filtered, then mapped into UIDownloadItem rows,
 * each paired with the state VideoDownloadBus reports for its uuid; both flows start eagerly in
 * viewModelScope. Selection lives in a private mutable map and is copied into state after every
 * change. Bulk start, stop and dispatch calls go straight to VideoDownloadCase, while the task
 * limit is read from and written to Aria's download config.
 */
package top.calmetra.cycapp.ui.download

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.arialyy.aria.core.Aria
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import org.orbitmvi.orbit.syntax.Syntax
import top.calmetra.cycapp.BaseVM
import top.calmetra.cycapp.download.VideoDownloadBus
import top.calmetra.cycapp.download.VideoDownloadCase

@HiltViewModel
class DownloadRunVM @Inject constructor(
    savedStateHandle: SavedStateHandle,
    @ApplicationContext private val ctx: Context,
    val videoDownloadBus: VideoDownloadBus,
    private val videoDownloadCase: VideoDownloadCase,
) : BaseVM<DownloadRunState, DownloadTaskEvent>(savedStateHandle) {
    override fun createInitialState(): DownloadRunState = DownloadRunState()

    // Items in state 2 or already finished are left out of the running list
    private val downloadingFlow = videoDownloadCase.flowDownloadItem().map {
        // An item is kept only if both checks pass: its state is not 2 and it is not flagged
        // removed.
        it.filter { item ->
            item.state != 2 && !item.isRemoved
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, listOf())

    /**
     * The bus state is looked up by uuid every time the filtered list emits, and the last row
     * argument is always 0L.
     */
    val allDownloadUIState = downloadingFlow.map { list ->
        list.map {
            UIDownloadItem(
                it.title,
                it.name,
                it.videoId,
                it.videoIndex,
                it.uuid,
                it.cover,
                videoDownloadBus.stateFor(it.uuid),
                0L
            )
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, listOf())

    /**
     * Working copy of the selection; toMap() publishes a snapshot, so state never holds this
     * mutable map itself.
     */
    private val _checkedMap: MutableMap<UIDownloadItem, Boolean> = mutableMapOf()

    override suspend fun initData(context: Syntax<DownloadRunState, DownloadTaskEvent>) {
        initTaskNum()
        initHasDownload()
    }

    private fun initHasDownload() = intent {
        reduce {
            state.copy(
                hasDownload = videoDownloadBus.activeState
            )
        }
    }

    private fun initTaskNum() = intent {
        // Reads the current limit from Aria so state starts out matching the live config.
        val maxTaskNum = Aria.get(ctx).downloadConfig.maxTaskNum
        reduce {
            state.copy(
                maxTaskNum = maxTaskNum
            )
        }
    }

    fun click(uuid: String) {
        // Searches the latest filtered snapshot, so a uuid that is unknown or filtered out does
        // nothing.
        val task = downloadingFlow.value.find { it.uuid == uuid } ?: return
        videoDownloadCase.deleteItem(task)
    }

    fun deleteSelect() = intent {
        // Only entries checked true are sent, as (videoId, videoIndex) pairs; for example {A=true,
        // B=false} sends only A's pair.
        videoDownloadCase.dispatchVideos(
            state.checkedMap.filter { it.value }.map { Pair(it.key.videoId, it.key.videoIndex) }
        )
    }


    fun enterSelect(key: UIDownloadItem?) = intent {
        // Earlier picks are cleared, so select mode starts with just the given key checked, or
        // with nothing checked when the key is null.
        _checkedMap.clear()
        if (key != null) {
            _checkedMap[key] = true
        }
        reduce { state.copy(selected = true, checkedMap = _checkedMap.toMap()) }
    }

    fun resumeAll() {
        videoDownloadCase.startAll()
    }

    fun selected(key: UIDownloadItem, checked: Boolean) = intent {
        _checkedMap[key] = checked
        reduce { state.copy(checkedMap = _checkedMap.toMap()) }
    }

    fun selectedAll(checked: Boolean) = intent {
        // Every visible row gets the same value, and select mode is switched on too.
        allDownloadUIState.value.forEach { item ->
            _checkedMap[item] = checked
        }
        reduce { state.copy(checkedMap = _checkedMap.toMap(), selected = true) }
    }

    fun stopAll() {
        videoDownloadCase.stopAll()
    }

    fun switchSelect() = intent {
        // Only the flag flips; checkedMap keeps its entries.
        reduce {
            state.copy(
                selected = !state.selected
            )
        }
    }

    fun updateTaskNum(num: Int) = intent {
        // The new limit goes into Aria's config first, then state mirrors it.
        Aria.get(ctx).downloadConfig.maxTaskNum = num
        reduce {
            state.copy(maxTaskNum = num)
        }
    }
}
