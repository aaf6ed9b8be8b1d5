/*
 * Holds the player screen's UI state as Compose state: ad config, VIP and reward-ad status,
 * comment and danmaku counts, the selected tab and the visibility of sheets and dialogs.
 * initialize starts the danmaku collector and then loadData, which fans out into separate
 * coroutines for the comment count and ad config before loading the video through PlayerStore.
 * Collection changes update PlayerStore at once and roll back if the API call fails.
 * isRewardActive combines VIP status, ad config and the stored reward expiry into a single ad-mode
 * check.
 */
package cyc.feature.player

import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import cyc.core.foundation.event.EventCenter
import cyc.core.foundation.event.awaitRewardAd
import cyc.core.foundation.event.RewardAdPlacement
import cyc.core.foundation.event.showToast
import cyc.core.foundation.event.showToastWarning
import cyc.core.ui.retained.RetainedScopeHolder2
import app.data.domain.AggregatedDanmaku
import app.data.domain.VideoId
import app.state.dataOrNull
import cyc.data.AppDatabase
import cyc.data.DataStores
import cyc.data.api.AppApi
import cyc.data.api.CommentApi
import cyc.data.api.VideoApi
import app.data.domain.AdActionType
import app.data.domain.Advertisement
import app.data.domain.CollectionStatus
import app.data.domain.VideoDetail
import cyc.feature.player.component.PlayerTab
import app.entity.toUser
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlin.time.Clock
import kotlin.time.Duration.Companion.hours
import org.jetbrains.compose.resources.getString
import resources.Res
import resources.player_reward_ad_incomplete
import resources.player_reward_ad_success

/**
 * Every launch goes through the inherited coroutineScope, so collectors such as the user observer
 * run until that scope ends.
 */
class PlayerScreenStore : RetainedScopeHolder2() {
    /**
     * Holds the first ACTION_CALL advertisement; null means no ad config, which turns ad mode off
     * and makes a watched reward grant no expiry.
     */
    private val selectedVideo = mutableStateOf<Advertisement?>(null)
    private val adFree = mutableStateOf(false)
    /**
     * Zero means no reward was ever stored, so any current time is at or past it.
     */
    private val rewardUntilMillis = mutableLongStateOf(0L)
    private val hasRelatedItems = mutableStateOf(false)
    private val commentCount = mutableLongStateOf(0L)
    private val selectedTab = mutableStateOf(PlayerTab.Anime)
    /**
     * Also serves as the danmaku send sheet's visibility.
     */
    private val commentsVisible = mutableStateOf(false)
    /**
     * Also serves as the collection sheet's visibility, so a successful collection change closes
     * that sheet.
     */
    private val collectionLoading = mutableStateOf(false)
    private val rewardLoading = mutableStateOf(false)
    private val adPlaying = mutableStateOf(false)
    private val playSourceSheetVisible = mutableStateOf(false)
    private val danmakuMatchDialogVisible = mutableStateOf(false)
    private val danmakuInfo = mutableStateOf<AggregatedDanmaku?>(null)
    /**
     * Kept so that a later initialize can cancel the earlier danmaku collector.
     */
    private var danmakuInfoJob: Job? = null

    /**
     * The four loads run as independent coroutines and finish in any order; calling this again
     * starts another user observer.
     */
    fun loadAdConfig() {
        coroutineScope.launch {
            selectedVideo.value = runCatching {
                // An empty list makes first() throw, and runCatching turns that into null.
                AppApi.getAdvertisements(AdActionType.ACTION_CALL.value).getOrThrow().first()
            }.getOrNull()
        }
        coroutineScope.launch {
            AppDatabase.instance().userDao().observeUser().collect { adStatus ->
                val currentUser = adStatus?.toUser()
                // A null user or a non-VIP user both give false.
                adFree.value = currentUser?.isVip == true
            }
        }
        coroutineScope.launch {
            // Reads the stored expiry once; later changes come from watchRewardAd.
            rewardUntilMillis.longValue = DataStores.videoStore.getAdFreeExpiresAt().first()
        }
        coroutineScope.launch {
            // A failed request yields null, then an empty list, so it counts as having no related
            // items.
            hasRelatedItems.value = AppApi.getAdvertisements(AdActionType.ACTION_MESSAGE.value).getOrNull().orEmpty().isNotEmpty()
        }
    }

    suspend fun loadCommentCount(videoId: VideoId) {
        // With pageSize 1 only totalCount is used; on failure the previous count stays.
        CommentApi.getComments(videoId = videoId.value, page = 1, pageSize = 1).onSuccess { result ->
            commentCount.longValue = result.totalCount
        }
    }

    /**
     * The comment count and ad config are launched and not awaited, and loadVideoData is called
     * directly in this coroutine.
     */
    suspend fun loadData(store: PlayerStore, videoId: VideoId) {
        coroutineScope.launch {
            loadCommentCount(videoId)
        }
        loadAdConfig()
        store.loadVideoData(videoId)
    }

    fun dismissRelatedItems() {
        hasRelatedItems.value = false
    }

    fun updateCollectionStatus(
        status: CollectionStatus,
        videoId: VideoId,
        playerStore: PlayerStore,
    ) {
        // Does nothing until the video detail has loaded.
        val currentDetail: VideoDetail = playerStore.detailState.dataOrNull() ?: return
        // Captured before the optimistic update so a failure can restore it.
        val previous = currentDetail.collectionStatus
        // Updated before the request so the UI changes at once.
        playerStore.updateCollectionStatus(status)
        coroutineScope.launch {
            VideoApi.changeCollectionStatus(videoId, status).onSuccess {
                collectionLoading.value = false
                // Shows a fixed message for each of the four statuses.
                EventCenter.showToast(
                    when (status) {
                        CollectionStatus.Watching -> "已标记为正在追"
                        CollectionStatus.Plan -> "已标记为准备追"
                        CollectionStatus.Completed -> "已标记为追完"
                        CollectionStatus.None -> "已取消追番"
                    },
                )
            }.onFailure { error ->
                playerStore.updateCollectionStatus(previous)
                // Falls back to a fixed text when the error has no message.
                EventCenter.showToastWarning(error.message ?: "未知错误")
            }
        }
    }

    fun selectTab(tab: PlayerTab) {
        selectedTab.value = tab
    }

    fun watchRewardAd(): Job {
        return coroutineScope.launch {
            // An unfinished ad shows a warning and grants nothing.
            if (!EventCenter.awaitRewardAd(RewardAdPlacement.Player)) {
                EventCenter.showToastWarning(getString(Res.string.player_reward_ad_incomplete))
                return@launch
            }
            // A duration below 1 is raised to 1 hour. For example, a duration of 0 at a now of
            // 1,000,000 ms gives 1,000,000 + 3,600,000 = 4,600,000 ms.
            val expiryAt = selectedVideo.value?.let { ad ->
                val hours = ad.displayDurationHours.coerceAtLeast(1)
                (Clock.System.now() + hours.hours).toEpochMilliseconds()
            }
            // Kept in memory and also persisted, so the next loadAdConfig reads it back.
            if (expiryAt != null) {
                rewardUntilMillis.longValue = expiryAt
                DataStores.videoStore.setAdFreeExpiresAt(expiryAt)
            }
            // Shown even when no ad config produced an expiry.
            EventCenter.showToast(getString(Res.string.player_reward_ad_success))
        }
    }

    fun getRewardUntilMillis() = rewardUntilMillis.longValue

    fun getCommentCount() = commentCount.longValue

    fun getSelectedTab() = selectedTab.value

    fun getSelectedVideo() = selectedVideo.value

    fun getHasRelatedItems() = hasRelatedItems.value

    fun stopCollectionLoading() {
        collectionLoading.value = false
    }

    fun stopAdPlaying() {
        adPlaying.value = false
    }

    fun hideComments() {
        commentsVisible.value = false
    }

    fun stopRewardLoading() {
        rewardLoading.value = false
    }

    fun isCollectionLoading() = collectionLoading.value

    fun isAdPlaying() = adPlaying.value

    fun isCommentsVisible() = commentsVisible.value

    fun isRewardLoading() = rewardLoading.value

    fun isRewardActive(): Boolean {
        // VIP users and the case with no ad config give false.
        if (adFree.value || selectedVideo.value == null) return false
        // True once now reaches the stored expiry. With an expiry of 4,600,000 ms, it is false at
        // 4,000,000 and true at 4,600,000. A stored 0 gives true.
        return Clock.System.now().toEpochMilliseconds() >= rewardUntilMillis.longValue
    }

    fun isAdFree() = adFree.value

    fun setCollectionLoading(value: Boolean) {
        collectionLoading.value = value
    }

    fun setCommentCount(value: Long) {
        commentCount.longValue = value
    }

    fun setSelectedTab(value: PlayerTab) {
        selectedTab.value = value
    }

    fun setAdPlaying(value: Boolean) {
        adPlaying.value = value
    }

    fun setCommentsVisible(value: Boolean) {
        commentsVisible.value = value
    }

    fun setRewardLoading(value: Boolean) {
        rewardLoading.value = value
    }

    fun setRewardUntilMillis(value: Long) {
        rewardUntilMillis.longValue = value
    }

    fun setSelectedVideo(value: Advertisement?) {
        selectedVideo.value = value
    }

    /**
     * Private, unlike the other setters; the value changes through loadAdConfig and
     * dismissRelatedItems.
     */
    private fun setHasRelatedItems(value: Boolean) {
        hasRelatedItems.value = value
    }

    fun setAdFree(value: Boolean) {
        adFree.value = value
    }

    fun startCollectionLoading() {
        setCollectionLoading(true)
    }

    fun startAdPlaying() {
        setAdPlaying(true)
    }

    fun showComments() {
        setCommentsVisible(true)
    }

    fun startRewardLoading() {
        setRewardLoading(true)
    }

    /**
     * Loads the screen for [videoId]: comment count, ad config and the video itself, and follows
     * the danmaku player's loaded pages for the danmaku count.
     */
    suspend fun initialize(playerStore: PlayerStore, videoId: VideoId) {
        // Cancelling first keeps two collectors from writing danmakuInfo at the same time.
        danmakuInfoJob?.cancel()
        danmakuInfoJob = coroutineScope.launch {
            // The safe cast gives null while nothing is loaded or when the data is of another
            // type.
            playerStore.danmakuPlayer.loadState.collect { danmakuInfo.value = it.dataOrNull() as? AggregatedDanmaku }
        }
        loadData(playerStore, videoId)
    }

    fun danmakuInfoState(): AggregatedDanmaku? = danmakuInfo.value

    fun hasRelatedItemsState() = hasRelatedItems.value

    /**
     * Alias of dismissRelatedItems.
     */
    fun clearRelatedItemsIndicator() = dismissRelatedItems()

    fun selectedTabState() = selectedTab.value

    fun updateCurrentTab(tab: PlayerTab) = selectTab(tab)

    /** When the ad-free period won by a reward ad ends, in epoch milliseconds. */
    fun timestampState() = rewardUntilMillis.longValue

    /** Ad mode counts only while the user sees ads: not for VIPs, nor with no ad config or a reward running. */
    fun isAdPlayingState() = adPlaying.value && isRewardActive()

    /**
     * Only sets adPlaying; isAdPlayingState still requires isRewardActive.
     */
    fun startAdPlayback() = startAdPlaying()

    fun isPlaySourceBottomSheetVisibleState() = playSourceSheetVisible.value

    fun showPlaySourceBottomSheet() {
        playSourceSheetVisible.value = true
    }

    fun hidePlaySourceBottomSheet() {
        playSourceSheetVisible.value = false
    }

    // The danmaku send sheet is the comments flag; the collection sheet the collection flag.
    fun isDanmakuSendSheetVisibleState() = commentsVisible.value

    fun showDanmakuSendBottomSheet() = showComments()

    fun hideDanmakuSendBottomSheet() = hideComments()

    /**
     * Reads collectionLoading, so showing and hiding this sheet is the same as starting and
     * stopping collection loading.
     */
    fun isCollectionBottomSheetVisibleState() = collectionLoading.value

    fun showCollectionBottomSheet() = startCollectionLoading()

    fun hideCollectionBottomSheet() = stopCollectionLoading()

    /**
     * Independent flag; nothing else in this store sets it.
     */
    fun isDanmakuMatchDialogVisibleState() = danmakuMatchDialogVisible.value

    fun showDanmakuMatchDialog() {
        danmakuMatchDialogVisible.value = true
    }

    fun hideDanmakuMatchDialog() {
        danmakuMatchDialogVisible.value = false
    }
}
