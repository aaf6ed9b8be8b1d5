/*
 * Holds one collection tab's paged list and its multi-select state, and applies batch status
 * changes. Selection has two modes: explicit, where selectedIds lists the chosen videos, and
 * select-all, where every item counts as chosen except those in pickedIds. The paging flow reports
 * a total into applyPageLimit, while updateVideoDetails replaces the loaded items and prunes
 * selections to them; both can end select-all through resetSelection.
 * changeSelectedCollectionsStatus sends the selection to VideoApi on scope, then patches
 * videoDetails locally, clears the selection and invokes callback.
 */
package cyc.feature.collect

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.paging.PagingData
import androidx.paging.cachedIn
import cyc.data.api.VideoApi
import app.data.domain.CollectionStatus
import app.data.domain.VideoDetail
import app.data.domain.VideoId
import cyc.data.paging.CollectionPaging
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** 单个收藏 tab 的状态，由 [rememberCollectState] 创建。 */
class CollectState(val scope: CoroutineScope, val tab: CollectTab) {

    /** 按当前 tab 的收藏状态分页加载；分页回调的总数写入 [selectionLimit]。 */
    val pagingFlow: Flow<PagingData<VideoDetail>> =
        CollectionPaging.collectionFlow(tab.status) { applyPageLimit(it.coerceIn(0L, Int.MAX_VALUE.toLong()).toInt()) }
            .cachedIn(scope)

    /** 当前 tab 已加载到的视频详情，按 [VideoId] 索引。 */
    var videoDetails by mutableStateOf<Map<VideoId, VideoDetail>>(emptyMap())
    /** 已加载视频的 id 集（[videoDetails] 的键）。 */
    var excludedIds by mutableStateOf<Set<VideoId>>(emptySet())
    /** 显式（非 selectAll 模式）选中的视频 id 集。 */
    var selectedIds by mutableStateOf<Set<VideoId>>(emptySet())
    /** selectAll 模式下被取消选中的视频 id 集。 */
    var pickedIds by mutableStateOf<Set<VideoId>>(emptySet())
    /** 分页回调给出的收藏总数。 */
    var selectionLimit by mutableIntStateOf(0)
    /** 全选模式：为 true 时选中项为全部减去 [pickedIds]。 */
    var selectAll by mutableStateOf(false)
    /** 可见态；关闭时会清空选择。 */
    var sheetVisible by mutableStateOf(false)
    /**
     * Set by showCollectionSheet only when something is selected, and cleared by
     * hideCollectionSheet and every resetSelection.
     */
    var loadingMore by mutableStateOf(false)

    /** 当前选中的项数：selectAll 模式为 [selectionLimit] 减去 [pickedIds] 的数量；否则为 [selectedIds] 的数量。 */
    val remainingSlots: Int
        get() = if (selectAll) (selectionLimit - pickedIds.size).coerceAtLeast(0) else selectedIds.size

    /** 状态徽章：从 [selectedIds]（显式）或 [excludedIds] - [pickedIds]（selectAll）查表，全同 → 该状态，混合 → [CollectionStatus.None]。 */
    val commonStatus: CollectionStatus
        get() {
            // In select-all mode only loaded items can be inspected, so loaded ids minus
            // deselected ones are used; with loaded {1,2,3} and picked {2}, items 1 and 3 are
            // checked.
            val ids = if (selectAll) excludedIds - pickedIds else selectedIds
            if (ids.isEmpty()) return CollectionStatus.None
            val statuses = ids.mapNotNull { videoDetails[it]?.collectionStatus }.toSet()
            // Ids missing from videoDetails are skipped by mapNotNull, so they never make the
            // status mixed.
            return if (statuses.size == 1) statuses.first() else CollectionStatus.None
        }

    fun isChecked(videoId: Int): Boolean {
        val id = VideoId(videoId)
        return if (selectAll) id !in pickedIds else id in selectedIds
    }

    fun showCollectionSheet() { if (remainingSlots > 0) loadingMore = true }
    fun hideCollectionSheet() { loadingMore = false }

    fun beginSelectAll() {
        selectAll = true
        pickedIds = emptySet()
        selectedIds = emptySet()
    }

    /** 切换可见态；关闭时清空选择。 */
    fun toggleManageMode() {
        sheetVisible = !sheetVisible
        if (!sheetVisible) resetSelection()
    }

    fun toggleCollection(videoId: Int) {
        val vid = VideoId(videoId)
        if (selectAll) {
            pickedIds = if (vid in pickedIds) pickedIds - vid else pickedIds + vid
            // Deselecting as many items as the total leaves nothing chosen, so select-all is
            // dropped; with limit 3, picking a third item resets everything.
            if (pickedIds.size >= selectionLimit) resetSelection()
        } else {
            selectedIds = if (vid in selectedIds) selectedIds - vid else selectedIds + vid
        }
    }

    fun updateVideoDetails(videoDetails: List<VideoDetail>) {
        val next = videoDetails.associateBy { it.id }
        this.videoDetails = next
        val incoming = next.keys.toSet()
        excludedIds = incoming
        // Intersecting with the new ids drops selections for items that are no longer loaded.
        if (selectedIds.isNotEmpty()) selectedIds = selectedIds intersect incoming
        if (selectAll && pickedIds.isNotEmpty()) {
            pickedIds = pickedIds intersect incoming
            if (pickedIds.size >= selectionLimit) resetSelection()
        }
        // An emptied explicit selection also clears loadingMore.
        if (!selectAll && selectedIds.isEmpty()) hideCollectionSheet()
    }

    fun applyPageLimit(limit: Int) {
        selectionLimit = limit
        // A total of zero leaves nothing to select, so any selection is cleared.
        if (limit == 0 && (selectedIds.isNotEmpty() || selectAll)) resetSelection()
        // With limit 10 and 10 picked ids, remainingSlots is 0, so select-all ends.
        if (selectAll && remainingSlots == 0) resetSelection()
    }

    fun changeSelectedCollectionsStatus(
        status: CollectionStatus,
        onComplete: (Boolean) -> Unit,
    ) {
        val selectAll = this.selectAll
        // In select-all mode the deselected ids are sent together with the selectAll flag, so the
        // request names exclusions rather than targets.
        val targetIds = if (selectAll) pickedIds else selectedIds
        if (!selectAll && targetIds.isEmpty()) { onComplete(false); return }
        scope.launch {
            val success = VideoApi.changeCollectionBatch(targetIds, status, selectAll)
            if (success.isSuccess) {
                // Only loaded items can be patched locally: with loaded {1,2,3} and picked {3},
                // items 1 and 2 are updated.
                val allTargetIds = if (selectAll) excludedIds - targetIds else targetIds
                val nextDetails = videoDetails.toMutableMap()
                if (status == CollectionStatus.None) {
                    allTargetIds.forEach { nextDetails.remove(it) }
                    // Removing items from the collection lowers the total by the number of loaded
                    // items removed, never going below zero.
                    selectionLimit = (selectionLimit - allTargetIds.size).coerceAtLeast(0)
                } else {
                    allTargetIds.forEach { nextDetails[it]?.let { d -> nextDetails[it] = d.copy(collectionStatus = status) } }
                }
                videoDetails = nextDetails
                excludedIds = nextDetails.keys.toSet()
                resetSelection()
                callback?.invoke()
            }
            // onComplete also runs on failure, and in that case the state is left unchanged.
            onComplete(success.isSuccess)
        }
    }

    fun resetSelection() {
        selectedIds = emptySet()
        pickedIds = emptySet()
        selectAll = false
        hideCollectionSheet()
    }

    /** 是否所有项都已选中：显式模式 `selectedIds.size == limit` 且包含全部已加载 id；selectAll 模式 [pickedIds] 为空。 */
    val isSelectionComplete: Boolean get() = if (selectAll) {
        pickedIds.isEmpty() && selectionLimit > 0
    } else {
        selectionLimit > 0 && selectedIds.size == selectionLimit && excludedIds.all { it in selectedIds }
    }

    /**
     * Invoked after each successful batch change.
     */
    var callback: (() -> Unit)? = null
}
