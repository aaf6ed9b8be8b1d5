/*
 * Holds the watch-history screen's paging flow, edit mode, selection and the ids hidden after
 * deletion. The paging source reports a total count, which drives the selection rules. Selection
 * has two modes. In remote mode, remoteSelection lists the chosen ids. In local mode, entered
 * through enterSelectionMode, every item counts as selected and localSelection lists the
 * exclusions. deleteSelectedHistory sends the active set and the mode to UserApi. On success it
 * hides the removed ids, updates the local DAO and leaves edit mode. groupedItemsState derives the
 * displayed groups from the loaded items minus the hidden ids.
 */
package cyc.feature.history

import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.compose.LazyPagingItems
import app.core.AppLogs
import cyc.core.foundation.event.EventCenter
import cyc.core.foundation.event.showToastWarning
import cyc.data.AppDatabase
import cyc.data.DataStores
import cyc.data.api.UserApi
import app.data.domain.VideoDetail
import app.data.domain.VideoId
import cyc.data.paging.HistoryPaging
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.getString
import resources.Res
import resources.history_delete_failed_detail

/**
 * 观看历史页状态。
 */
class HistoryState(private val scope: CoroutineScope) {
    /**
     * 分页加载的历史记录流，加载时回传的总数会同步到 [totalCount]。
     */
    val pagingFlow: Flow<PagingData<VideoDetail>> = HistoryPaging.createFlow { updateTotalCount(it.coerceIn(0L, Int.MAX_VALUE.toLong()).toInt()) }.cachedIn(scope)

    /**
     * Only toggleEditMode and a successful deletion change this, and turning it off also clears
     * any selection.
     */
    var editMode by mutableStateOf(false)
        private set
    var remoteSelection by mutableStateOf(emptySet<VideoId>()) // 远程模式下选中的视频 id
    /**
     * When true, isSelected, isAllSelected and getRemainingSlots read localSelection as excluded
     * ids rather than chosen ones.
     */
    private var localMode by mutableStateOf(false)
    private var localSelection by mutableStateOf(emptySet<VideoId>())
    /**
     * Fed by the paging callback after clamping the Long, so 3_000_000_000 becomes Int.MAX_VALUE
     * and -5 becomes 0.
     */
    var totalCount by mutableIntStateOf(0)
    /**
     * Replaced wholesale by removeFromSelection; in local mode a deletion hides these ids minus
     * the exclusions.
     */
    var pendingDeletion by mutableStateOf(emptySet<VideoId>())

    /**
     * 已删除、需从展示列表中隐藏的视频 id 集合。
     */
    private var selectedItems by mutableStateOf(emptySet<VideoId>())

    /**
     * 删除成功后同步本地观看历史。
     * 本地模式下传入的是排除项，远程模式下传入的是选中项。
     */
    private suspend fun removeLocalHistory(remoteSelection: Set<VideoId>, allSelected: Boolean) {
        // A missing or non-positive stored count skips the DAO entirely.
        val totalCount = DataStores.userStore.watchHistoryCount.first() ?: return
        if (totalCount <= 0) return
        val selectedIds = remoteSelection.map { it.value }
        val dao = AppDatabase.instance.watchHistoryDao()
        // allSelected is true only for local mode, where an empty exclusion set takes the removeAt
        // branch.
        if (allSelected) {
            if (selectedIds.isEmpty()) dao.removeAt(totalCount) else dao.insertAll(totalCount, selectedIds)
        } else if (selectedIds.isNotEmpty()) {
            // An empty remote selection makes no DAO call.
            dao.updateAll(totalCount, selectedIds)
        }
    }

    /**
     * The derived state recomputes when the read paging items or selectedItems (read via
     * isPendingDeletion) change.
     */
    fun groupedItemsState(historyItems: LazyPagingItems<VideoDetail>): State<List<HistoryGroup>> = derivedStateOf {
        filterUnwatchedItems(historyItems = historyItems, state = this)
    }

    private fun updateTotalCount(m: Int) {
        totalCount = m
        if (localMode) {
            // Once the exclusions cover the whole count, nothing is left selected, so local mode
            // is dropped.
            if (getRemainingSlots() == 0) exitSelectionMode()
        }
    }

    fun enterSelectionMode() {
        localMode = true
        // Starting with no exclusions means every item begins selected.
        localSelection = emptySet()
        remoteSelection = emptySet()
    }

    fun toggleEditMode() {
        editMode = !editMode
        if (!editMode) exitSelectionMode()
    }

    /**
     * 记录传入列表中带观看记录的视频 id，
     * 并将隐藏集合与当前模式下的选择集合收窄到这些 id 之内。
     */
    fun removeFromSelection(videoDetails: List<VideoDetail>) {
        // Items without playHistory map to null and are dropped, so only watched videos count.
        val videoIds = videoDetails.mapNotNull(::videoIdOf).toSet()
        pendingDeletion = videoIds
        // Hidden {1,2} against list ids {2,3} narrows to {2}.
        if (selectedItems.isNotEmpty()) selectedItems = selectedItems intersect videoIds
        if (localMode) {
            if (localSelection.isEmpty()) return
            localSelection = localSelection intersect videoIds
        } else {
            if (remoteSelection.isEmpty()) return
            remoteSelection = remoteSelection intersect videoIds
        }
    }

    private fun videoIdOf(video: VideoDetail): VideoId? {
        return video.playHistory?.let { video.id }
    }

    /**
     * Leaves editMode as it is; only the selection and mode reset.
     */
    fun exitSelectionMode() {
        remoteSelection = emptySet()
        localMode = false
        localSelection = emptySet()
    }

    fun toggleVideoSelection(videoId: Int) {
        val selection = VideoId(videoId)
        if (localMode) {
            localSelection = if (localSelection.contains(selection)) localSelection - selection else localSelection + selection
            // With totalCount 3, the third exclusion leaves nothing selected and drops back to an
            // empty remote selection.
            if (localSelection.size >= totalCount) exitSelectionMode()
        } else {
            remoteSelection = if (remoteSelection.contains(selection)) remoteSelection - selection else remoteSelection + selection
        }
    }

    fun isSelected(id: Int): Boolean {
        return if (localMode) {
            // 本地模式：默认选中所有项，除非在 localSelection 中（即已移除）
            !localSelection.contains(VideoId(id))
        } else {
            remoteSelection.contains(VideoId(id))
        }
    }

    fun isPendingDeletion(id: Int) = selectedItems.contains(VideoId(id))

    val isAllSelected: Boolean
        get() = if (localMode) {
            // True only while nothing is excluded and at least one item exists.
            localSelection.isEmpty() && totalCount > 0
        } else {
            // For totalCount 2, remote {5,6} and pending {5,6}, this is true; a pending id outside
            // the selection makes it false.
            totalCount > 0 && remoteSelection.size == totalCount && pendingDeletion.all { remoteSelection.contains(it) }
        }

    fun getRemainingSlots(): Int {
        // Local mode gives count minus exclusions, floored at zero, so 10 with 3 excluded gives 7;
        // remote mode gives the chosen count.
        return if (localMode) max(totalCount - localSelection.size, 0) else remoteSelection.size
    }

    /**
     * 请求服务端删除选中记录；成功后隐藏已删除项、同步本地历史并退出编辑。
     */
    fun deleteSelectedHistory() = scope.launch {
        // Copied before the suspending call so the later steps use the mode that was active when
        // the request was sent.
        val localMode = localMode
        val remoteVideoIds = if (localMode) localSelection else remoteSelection
        val result = UserApi.deleteHistoryBatch(remoteVideoIds, localMode)
        // On failure the selection and edit mode stay unchanged; a null message shows as empty
        // text.
        result.onFailure {
            AppLogs.logger().info("HistoryState", "deleteSelectedHistory onFailure $it")
            EventCenter.showToastWarning(getString(Res.string.history_delete_failed_detail, it.message.orEmpty()))
            return@launch
        }

        // In local mode, pending {1,2,3} with exclusion {2} hides {1,3}; in remote mode the
        // selection itself is hidden.
        val removedVideoIds = if (localMode) {
            if (remoteVideoIds.isEmpty()) pendingDeletion else pendingDeletion - remoteVideoIds
        } else {
            remoteVideoIds
        }
        if (removedVideoIds.isNotEmpty()) {
            selectedItems = selectedItems + removedVideoIds
        }
        removeLocalHistory(remoteVideoIds, allSelected = localMode)
        exitSelectionMode()
        editMode = false
    }

    /** 过滤掉没有观看记录或已隐藏的条目，再按观看时间分组。 */
    private fun filterUnwatchedItems(historyItems: LazyPagingItems<VideoDetail>, state: HistoryState): List<HistoryGroup> {
        // Indexes every slot up to itemCount and drops null placeholders that are not yet loaded.
        val filteredItems = List(historyItems.itemCount) { index -> historyItems[index] }
            .filterNotNull()
            .filter { item -> item.playHistory != null && !state.isPendingDeletion(item.id.value) }
        return groupByWatchDate(items = filteredItems)
    }

    /** 按距今时间分组：今天、昨天、近一周、更早；组内按观看时间倒序。 */
    private fun groupByWatchDate(items: List<VideoDetail>): List<HistoryGroup> {
        val now = System.currentTimeMillis() / 1000
        val grouped = mutableMapOf<HistoryGroupType, MutableList<VideoDetail>>()
        for (item in items) {
            val history = item.playHistory ?: continue
            val diff = now - history.lastPlayedAt.epochSeconds
            // These are rolling windows of 1, 2 and 7 days from now, not calendar days; for
            // example, a diff of 100_000 seconds gives Yesterday.
            val type = when {
                diff < 86_400L -> HistoryGroupType.Today
                diff < 172_800L -> HistoryGroupType.Yesterday
                diff < 604_800L -> HistoryGroupType.WithinWeek
                else -> HistoryGroupType.Earlier
            }
            grouped.getOrPut(type) { mutableListOf() }.add(item)
        }
        // Groups follow the enum's declaration order, and empty buckets are omitted.
        return HistoryGroupType.entries.mapNotNull { type ->
            val children = grouped[type] ?: return@mapNotNull null
            HistoryGroup(type = type, items = children.sortedWith(WatchTimeComparator()))
        }
    }

    private class WatchTimeComparator : Comparator<VideoDetail> {
        override fun compare(a: VideoDetail, b: VideoDetail): Int {
            val aTimestamp = a.playHistory?.lastPlayedAt?.epochSeconds ?: 0L
            val bTimestamp = b.playHistory?.lastPlayedAt?.epochSeconds ?: 0L
            // The arguments are swapped to give newest first; a missing play time counts as 0 and
            // sorts last.
            return compareValues(bTimestamp, aTimestamp)
        }
    }
}
