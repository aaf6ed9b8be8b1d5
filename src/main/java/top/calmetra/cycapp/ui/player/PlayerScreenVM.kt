/*
 * Backs the video player screen: it loads the video's details, the episode list for the chosen
 * playback source, paged comments, a banner advert and danmaku, and it handles user actions such
 * as commenting, reporting, collecting and syncing watch history. Screen data lives in the Orbit
 * state `PlayerScreenState`, and each `intent` block changes it through `reduce`. Danmaku counters
 * and titles are plain mutable fields that `LoadDanmakuIntent` and `SendDanmakuBlock` reach
 * through `this@PlayerScreenVM`. Loading runs `initData`, then `initVideo`, then `loadVideo`,
 * which picks the episode, source and start time and then calls `updatePlayerUrlList`. That call
 * fetches the episode URLs, resolves the playable URL into `playerInfo`, and needs
 * `selectedPlayerCode` to be set first.
 */
package top.calmetra.cycapp.ui.player

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.media3.datasource.cache.Cache
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.kuaishou.akdanmaku.data.DanmakuItem
import com.kuaishou.akdanmaku.render.SimpleRenderer
import com.kuaishou.akdanmaku.render.TypedDanmakuRenderer
import com.kuaishou.akdanmaku.ui.DanmakuPlayer
import di.ChildCommentPagingSourceFactory
import di.CommentPagingSourceFactory
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.flow.timeout
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import org.orbitmvi.orbit.syntax.Syntax
import top.calmetra.cycapp.ui.player.PreferVideoState
import repository.AppDataRepository
import repository.AppRepository
import repository.DanmakuRep
import repository.PlayerRep
import repository.UserDataRepository
import repository.UserRepository
import repository.VideoRepository
import top.calmetra.cycapp.UserData
import top.calmetra.cycapp.download.VideoDownloadCase
import top.calmetra.cycapp.download.VideoDownloadDispatcher
import top.calmetra.cycapp.download.entity.DownloadItem
import top.calmetra.cycapp.ui.common.collectResult
import top.calmetra.cycapp.ui.common.toTriple
import top.calmetra.cycapp.ui.player.dao.PlayStateDao
import top.calmetra.model.AdvertType
import top.calmetra.model.CommentData
import top.calmetra.model.SortType
import top.calmetra.model.UIVideoUrl
import top.calmetra.model.VideoCollectionType
import top.calmetra.network.net.CycNetwork

/**
 * Hilt builds this view model. Playback, danmaku, download, progress, network and cache
 * dependencies go to `BasePlayerScreenVM`, and the rest are kept here for comments, adverts, user
 * data and downloads.
 */
@HiltViewModel
class PlayerScreenVM @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val appRep: AppRepository,
    val videoRep: VideoRepository,
    playerRep: PlayerRep,
    private val userRep: UserRepository,
    val userDataRep: UserDataRepository,
    videoDownloadCase: VideoDownloadCase,
    private var userData: UserData,
    private val appDataRep: AppDataRepository,
    danmakuRep: DanmakuRep,
    private val commentPagingSourceFactory: CommentPagingSourceFactory,
    private val childCommentPagingSourceFactory: ChildCommentPagingSourceFactory,
    private val videoDownloadDispatcher: VideoDownloadDispatcher,
    progressDao: PlayStateDao,
    cycNetwork: CycNetwork,
    media3Cache: Cache
) : BasePlayerScreenVM<PlayerScreenState, PlayerAction>(
    savedStateHandle,
    playerRep,
    danmakuRep,
    videoDownloadCase,
    progressDao,
    cycNetwork,
    media3Cache
) {
    /**
     * `updateDanmukuByTime` compares this against the play position plus one minute, and
     * `resetDanmaku` sets it back to 0.
     */
    var lastDanmakuTime = 0L
    /**
     * Null until `initComment` runs, and cached in `viewModelScope` so collectors share one paging
     * stream.
     */
    private var commentFlow: Flow<PagingData<CommentData.Comment>>? = null
    /**
     * Replaced on each `initSubComment` and cached in `subCommentScope`, so cancelling that scope
     * ends the previous reply stream.
     */
    private var subCommentFlow: Flow<PagingData<CommentData.Comment>>? = null
    /**
     * Kept in the view model and handed out by `getVideoDetailScrollState`, so the detail grid
     * keeps its scroll position across recompositions.
     */
    private val videoDetailScrollState = LazyGridState()
    /**
     * Shared by every `DanmakuPlayer` built here, including the ones `resetDanmaku` creates.
     */
    val renderer = TypedDanmakuRenderer(SimpleRenderer())

    /**
     * Held as Compose state so that swapping the player in `resetDanmaku` recomposes any view
     * reading it.
     */
    override var danmakuPlayer: DanmakuPlayer by mutableStateOf(DanmakuPlayer(renderer))

    /**
     * Starts at -1. It is kept apart from `state.selectedIndex` and is set only through
     * `setCurrentSelectedIndex`, from `selectIndex` and `updateDanmaku`.
     */
    private var currentSelectedIndex = -1
    /**
     * Defaults to a no-op until `setOnDandanPlayChange` supplies a callback.
     */
    internal var onDandanPlayChange: (String, String, Long) -> Unit = { _, _, _ -> }
    /**
     * `DEFAULT_TOTAL` (-1) means the total is not known yet; `updateDanmaku` treats it, together
     * with a size of `DEFAULT_SIZE`, as nothing loaded.
     */
    internal var danmakuTotal = DEFAULT_TOTAL
    internal var dandanPlayTotal = DEFAULT_TOTAL
    internal var dandanPlayTitle = ""
    internal var dandanPlayEpisodesTitle = ""
    /**
     * Count of danmaku loaded so far; -1 before any load, and `loadDanmaku` sets it to 0 when it
     * starts from page 1.
     */
    var danmakuListSize = DEFAULT_SIZE
    /**
     * Job of the latest `loadDanmaku`. `updateDanmukuByTime` skips while it is active, and
     * `resetDanmaku` cancels it.
     */
    private var danmakuJob: Job? = null

    /**
     * Looks up the download task for an episode index. Task state 2 gives FINISH, any other state
     * gives DOWNLAND, and no task gives NONE.
     */
    private fun getVideoState(index: Int, taskStateMap: Map<Int, DownloadItem>) =
        taskStateMap[index]?.let { task ->
            if (task.state == 2) {
                UIVideoUrl.State.FINISH
            } else {
                UIVideoUrl.State.DOWNLAND
            }
        } ?: UIVideoUrl.State.NONE

    /**
     * Only the title is filled in; `updateVideo` also reduces to this to clear the previous
     * video's state.
     */
    override fun createInitialState() = PlayerScreenState(
        title = videoName
    )

    /**
     * Waits 400 ms, then starts video, banner, comment and advert loading; those calls launch
     * intents and return without waiting. Danmaku config and filter are then read and applied, and
     * the user id is stored last for `isAdmin` and `isSelf`.
     */
    override suspend fun initData(b: Syntax<PlayerScreenState, PlayerAction>) {
        delay(400)
        initVideo()
        initBanner()
        initComment()
        initAd()
        val config = readDanmakuConfig()
        val filter = readDanmakuFilter()
        updatePlayerState {
            it.danmakuConfig = config
            it.blockedDanmakuTypes = filter
        }

        // `first()` takes only the current id, so a later login is not reflected until `initData`
        // runs again.
        val userId = userDataRep.id.first()
        b.reduce {
            state.copy(userId = userId)
        }
    }

    private fun initAd(): Job = intent {
        combine(
            appRep.appAdvert(AdvertType.VideoInfoAlert),
            userData.userDataFlow
        ) { infoAlerts, userData ->

        }.collect()
    }

    /**
     * Shows the first banner advert not yet marked as viewed. With adverts [a, b] and viewed {a},
     * b is shown; with viewed {a, b} the viewed set is cleared and a is shown. A failing advert
     * flow becomes an empty list, so no banner is set.
     */
    private fun initBanner(): Job = intent {
        val bannerAd = combine(
            appRep.appAdvert(AdvertType.VideoBanner)
                .catch { emit(emptyList()) },
            userData.userDataFlow
        ) { adverts, _ -> adverts }.first()
        if (bannerAd.isEmpty()) {
            return@intent
        }

        // Only the first emission of the viewed ids is used for the filter below.
        val viewed = appDataRep.getViewedAdverts().first()
        val unView = bannerAd.filter { !viewed.contains(it.id) }
        val ad = if (unView.isNotEmpty()) {
            unView.first()
        } else {
            appDataRep.clearViewedAdverts()
            bannerAd.first()
        }
        // Marking the chosen advert as viewed makes the next opening pick the following one.
        appDataRep.addViewedAdvert(ad.id)
        reduce {
            state.copy(advert = ad)
        }
    }

    /**
     * Builds the top-level comment pager sorted by time and resets `comment` to a fresh
     * `CommentState`, which drops any locally added comments.
     */
    internal fun initComment(): Job = intent {
        val pageConfig = PagingConfig(pageSize = 1, prefetchDistance = 20, enablePlaceholders = false)
        commentFlow = Pager(pageConfig) {
            commentPagingSourceFactory.create(videoId, 0, SortType.TIME, true)
        }.flow.cachedIn(viewModelScope)

        reduce {
            state.copy(comment = CommentState())
        }
    }

    /**
     * Starts four independent jobs: the comment count, the video info, the recommended list and
     * the download-progress collector. Nothing orders them against each other.
     */
    private fun initVideo() {
        intent {
            // Only `total` from this response is used, as the comment count.
            videoRep.getComment(videoId, 0, 1, 1, SortType.TIME, true).collectResult().onSuccess {
                reduce {
                    state.copy(commentCount = it.total)
                }
            }
        }
        intent {
            loadVideo(this)
        }
        loadPreferVideo()

        intent {
            // Keeps `downloadingFlow` collected while this intent runs; `updateUrlList` reads its
            // current `value` to mark downloaded episodes.
            downloadingFlow.collect()
        }
    }

    /**
     * Fetches video info and decides which episode, source and start time to play. With `refresh`
     * set and no usable history, the current selection is kept instead of starting at episode 0.
     */
    private suspend fun loadVideo(
        b: Syntax<PlayerScreenState, PlayerAction>,
        refresh: Boolean = false
    ) {
        // An empty token or an id of -1 is sent as null, so the request is made without user data.
        val (userId, userToken) = userDataRep.userData.first()
        videoRep.videoInfo(
            videoId,
            userToken.takeIf { it != "" },
            userId.takeIf { it != -1 }
        ).collectResult()
            .onFailure {
                it.printStackTrace()
                updatePlayerState { it.isDragging = true }
                showSnackbar(b, "加载视频信息，发生错误$it")
            }
            .onSuccess { res ->
                b.reduce {
                    state.copy(info = res)
                }
                // With no playback source there is nothing to load, so the method stops after
                // storing the info.
                if (res.playFrom.isEmpty()) {
                    updatePlayerState { it.isDragging = true }
                    return
                }
                val playFrom = res.historyData
                // Null when there is no history, and false when the history's source is not in
                // `playFrom`; only true reuses the history.
                val hasHistory = playFrom?.let { history ->
                    res.playFrom.any { it == history.playerCode }
                }
                // History on a listed source gives its episode, source and watch time. Otherwise a
                // refresh keeps the current episode and source from 0, and a fresh load takes
                // episode 0 of the first source from 0.
                val (index, playerCode, seek) = if (hasHistory == true) {
                    (res.historyData!!.videoSectionIndex to res.historyData!!.playerCode).toTriple(res.historyData!!.watchTime)
                } else if (refresh) {
                    (b.state.selectedIndex to b.state.selectedPlayerCode).toTriple(0L)
                } else {
                    (0 to res.playFrom.first()).toTriple(0L)
                }
                // Without server history this is 0, so any local record is newer and its progress
                // is used.
                val remoteUpdateTime = res.historyData?.lastPlayTime ?: 0L
                // Local progress is looked up for the chosen episode only. With equal update times
                // the local progress is used, because only a strictly newer server time picks
                // `seek`.
                val localHistory = getLocalHistory(index)
                // Prefer the local progress unless the server record is newer
                val startTime = if (localHistory == null || localHistory.updateTime < remoteUpdateTime) {
                    seek
                } else {
                    localHistory.progress
                }
                // On a first load `videoUrls` is still empty, so this only stores the index and
                // start time and then returns before any URL is set.
                updatePlayerUrl(b, index, startTime)
                // The source is filled only when none is selected, so a reload keeps the source
                // already chosen.
                if (b.state.selectedPlayerCode.isEmpty()) {
                    b.reduce {
                        state.copy(selectedPlayerCode = playerCode)
                    }
                }
                // Fetches the episode list for the selected source, then sets the playable URL for
                // the stored index using `startTime`.
                updatePlayerUrlList(b, true, startTime)
            }
    }

    /**
     * The player is released and replaced on the Main dispatcher in a separate coroutine, while
     * the counters and titles below reset at once, so the new player can appear after this method
     * returns.
     */
    private fun resetDanmaku() {
        viewModelScope.launch(Dispatchers.Main) {
            danmakuPlayer.release()
            danmakuPlayer = DanmakuPlayer(renderer)
        }
        lastDanmakuTime = 0L
        danmakuTotal = DEFAULT_TOTAL
        danmakuListSize = DEFAULT_SIZE
        dandanPlayTitle = "Loading"
        dandanPlayEpisodesTitle = "Loading"
        dandanPlayTotal = DEFAULT_TOTAL
        // Cancels any running danmaku page load so it cannot add to the counters for the new
        // episode.
        danmakuJob?.cancel()
    }

    /**
     * Turns a list entry into `playerInfo`. The URL is resolved first when `needParse` is set,
     * with one retry, and a failure shows a snackbar instead.
     */
    private suspend fun setPlayerUrl(
        b: Syntax<PlayerScreenState, PlayerAction>,
        url: UIVideoUrl
    ) {
        val index = b.state.selectedIndex
        val listSize = b.state.videoUrls.size
        val playUrl = if (url.needParse) {
            videoRep.parseUrl(url.url).retry(1).collectResult()
        } else {
            Result.success(url.url)
        }
        playUrl.onSuccess {
            // With 3 episodes, index 0 gives hasPrev false and hasNext true, and index 2 gives
            // hasPrev true and hasNext false.
            val hasPrev = index in 1 until listSize
            val hasNext = index in 0 until listSize - 1
            // Uses the video name plus the episode name once info is loaded, and falls back to the
            // initial title otherwise.
            val listTitle = if (b.state.info != null) {
                "${b.state.info?.name} ${url.name}"
            } else {
                b.state.title
            }
            val playerInfo = PlayerInfo(
                url = it,
                name = url.name,
                hasNext = hasNext,
                hasPrevious = hasPrev,
                title = listTitle,
            )
            b.reduce {
                state.copy(playerInfo = playerInfo)
            }
        }
        playUrl.onFailure {
            updatePlayerState { it.isDragging = true }
            showSnackbar(b, "解析视频链接出现问题")
        }
    }

    internal suspend fun showSnackbar(
        b: Syntax<PlayerScreenState, PlayerAction>,
        msg: String,
    ) {
        b.postSideEffect(PlayerAction.ShowSnackbar(msg))
    }

    /**
     * Does nothing when the index is already selected, so a reload on the same episode has to go
     * through `updateSinglePlayerUrl` directly.
     */
    private suspend fun updatePlayerUrl(
        b: Syntax<PlayerScreenState, PlayerAction>,
        index: Int,
        autoSeek: Long = b.state.startTime,
    ) {
        if (b.state.selectedIndex == index) {
            return
        }
        updateSinglePlayerUrl(b, index, autoSeek)
    }

    /**
     * Always refreshes the URL list. With `refresh` set it then re-sets the current episode with
     * `autoSeek`; otherwise it goes through `updatePlayerUrl`, which skips an unchanged index.
     */
    private suspend fun updatePlayerUrlList(
        b: Syntax<PlayerScreenState, PlayerAction>,
        refresh: Boolean,
        autoSeek: Long = 0
    ) {
        updateUrlList(b)

        if (refresh) {
            updateSinglePlayerUrl(b, autoSeek = autoSeek)
        } else {
            updatePlayerUrl(b, b.state.selectedIndex)
        }
    }

    /**
     * The default arguments are read from `b.state` at call time. Danmaku are cleared and the
     * index and start time are stored before the empty check, so they stay set even when no URL
     * can be played. `index` must be a valid position in a non-empty list.
     */
    private suspend fun updateSinglePlayerUrl(
        b: Syntax<PlayerScreenState, PlayerAction>,
        index: Int = b.state.selectedIndex,
        autoSeek: Long = b.state.startTime,
    ) {
        resetDanmaku()
        b.reduce {
            state.copy(
                selectedIndex = index,
                danmakus = emptyList(),
                startTime = autoSeek
            )
        }
        val urls = b.state.videoUrls
        if (urls.isEmpty()) {
            return
        }
        val url = urls[index]
        setPlayerUrl(b, url)
    }

    /**
     * Returns without fetching when no source is selected. Download items are keyed by
     * `videoIndex` so each returned URL gets its download state. `retryWhen` with `attempt < 1`
     * allows one retry.
     */
    internal suspend fun updateUrlList(b: Syntax<PlayerScreenState, PlayerAction>) {
        if (b.state.selectedPlayerCode == "") {
            return
        }
        val downloadInfoMap = downloadingFlow.value.associateBy { it.videoIndex }
        val updatePlayUrlResult = videoRep
            .playUrl(videoId, b.state.selectedPlayerCode, b.state.selectedIndex)
            .retryWhen { _, attempt -> attempt < 1 }
            .collectResult()
        updatePlayUrlResult.onFailure {
            it.printStackTrace()
            updatePlayerState { it.isDragging = true }
            showSnackbar(b, "更新视频链接出现问题")
        }
        updatePlayUrlResult.onSuccess { urls ->
            b.reduce {
                state.copy(
                    videoUrls = urls.map { url ->
                        UIVideoUrl(
                            url.index,
                            url.name,
                            url.url,
                            url.needParse,
                            getVideoState(url.index, downloadInfoMap)
                        )
                    }
                )
            }
        }
    }

    /**
     * Requires loaded comment state and a signed-in user; the request result must be exactly true.
     * `replied` 0 appends the local copy to `newComment`, and any other value appends it to
     * `subNewComment`.
     */
    fun addComment(text: String, replied: Int = 0): Job = intent {
        val c = state.comment ?: return@intent
        val user = userDataRep.userInfo.first()
        val (id, token) = userDataRep.userData.first()
        if (token == "" || id == -1) {
            showSnackbar(this, "请先登录")
            return@intent
        }
        val rid = videoRep.addComment(token, id, videoId, replied, text).collectResult().getOrNull()
        if (rid != true) {
            showSnackbar(this, "发送失败")
            return@intent
        }
        // Zero counts and an empty reply list are shown for the new comment until the next server
        // load.
        // The server gives back no id for the new comment; 0 stands for it until the next load.
        val comment = CommentData.Comment(
            0,
            0,
            id,
            user.avatar,
            user.name,
            Clock.System.now().epochSeconds,
            text,
            0,
            0L,
            emptyList(),
            false
        )
        if (replied == 0) {
            val newComments = c.newComment + comment
            reduce {
                state.copy(comment = c.copy(newComment = newComments))
            }
        } else {
            val newSubs = c.subNewComment + comment
            reduce {
                state.copy(comment = c.copy(subNewComment = newSubs))
            }
        }
        showSnackbar(this, "发送成功")
    }

    /**
     * Without a login it only shows a snackbar. Errors from the request are shown as a snackbar,
     * and success shows nothing.
     */
    fun adminDeleteComment(commentId: Int, parent: Boolean = false): Job = intent {
        val (id, token) = userDataRep.userData.first()
        if (token == "" || id == -1) {
            showSnackbar(this, "需要登陆")
            return@intent
        }
        videoRep.adminDeleteComment(token, id, commentId, parent)
            .catch { showSnackbar(this@intent, it.toString()) }
            .collect()
    }

    /**
     * Uses the same login check and error handling as `adminDeleteComment`; `pin` is passed
     * through as given.
     */
    fun adminPinComment(commentId: Int, pin: Boolean = false): Job = intent {
        val (id, token) = userDataRep.userData.first()
        if (token == "" || id == -1) {
            showSnackbar(this, "需要登陆")
            return@intent
        }
        videoRep.adminPinComment(token, id, commentId, pin)
            .catch { showSnackbar(this@intent, it.toString()) }
            .collect()
    }

    /**
     * Delegates to `ClearNewCommentAction` with this intent's syntax, so it can reduce state.
     */
    fun clearNewComment(isSub: Boolean = false): Job = intent {
        ClearNewCommentAction(isSub)(this)
    }

    fun clipboardAddText(manager: ClipboardManager, text: String): Job = intent {
        manager.setText(AnnotatedString(text))
    }

    /**
     * The selection is cleared before copying, so it is dropped even if copying fails.
     */
    override fun copyHoldingDanmaku(clipboardManager: ClipboardManager): Job = intent {
        val danmakuItem = playerState.selectedDanmaku ?: return@intent
        updatePlayerState {
            it.selectedDanmaku = null
        }
        clipboardManager.setText(AnnotatedString(danmakuItem.data.content))
        showSnackbar(this, "复制成功")
    }

    /**
     * Does nothing until video info is loaded, and passes the current episode list as it stands.
     */
    fun downloadAll() {
        val currentState = uiState().value
        val info = currentState.info ?: return
        val urls = currentState.videoUrls
        videoDownloadDispatcher.downloadAll(info, urls)
    }

    fun getCommentFlow() = commentFlow

    fun getCurrentSelectedIndex() = currentSelectedIndex

    fun getDandanPlayEpisodesTitle() = dandanPlayEpisodesTitle

    fun getDandanPlayTitle() = dandanPlayTitle

    fun getDandanPlayTotal() = dandanPlayTotal

    fun getDanmakuTotal() = danmakuTotal

    fun getOnDandanPlayChange() = onDandanPlayChange

    fun getSubCommentFlow() = subCommentFlow

    fun getVideoDetailScrollState() = videoDetailScrollState

    /** The child scope of viewModelScope holding the cached reply flow of the opened comment. */
    private var subCommentScope: CoroutineScope? = null

    /**
     * Cancels the previous reply scope before building a new pager, so only the latest opened
     * comment's replies stay cached. It then clears the locally added replies and reloads their
     * count, each in its own intent.
     */
    fun initSubComment(replyId: Int): Job = intent {
        val pageConfig = PagingConfig(pageSize = 1, prefetchDistance = 20, enablePlaceholders = false)
        subCommentScope?.cancel()
        val scope = childScope()
        subCommentScope = scope
        subCommentFlow = Pager(pageConfig) {
            childCommentPagingSourceFactory.create(videoId, replyId, SortType.TIME, true)
        }.flow.cachedIn(scope)
        clearNewComment(isSub = true)
        loadSubCommentCount(replyId)
    }

    /**
     * Reads the user id stored at the end of `initData`; it stays null or stale until that step
     * runs.
     */
    fun isAdmin() = uiState().value.userId in adminList

    fun isSelf(id: Int) = uiState().value.userId == id

    /**
     * Sets Loading first, then Success for each emitted list; an error ends the flow with Error.
     */
    fun loadPreferVideo(): Job = intent {
        reduce {
            state.copy(preferVideoState = PreferVideoState.Loading)
        }
        videoRep.getPreferList(videoId)
            .catch {
                reduce {
                    state.copy(preferVideoState = PreferVideoState.Error(it))
                }
            }
            .collect {
                reduce {
                    state.copy(preferVideoState = PreferVideoState.Success(it))
                }
            }
    }

    /**
     * A failed request stores -1 as `subCount`; the Long total is narrowed with `toInt()`.
     */
    fun loadSubCommentCount(replyId: Int): Job = intent {
        val old = state.comment ?: return@intent
        val rCount = videoRep.getComment(videoId, replyId, 1, 1, SortType.TIME, true)
            .collectResult().getOrNull()?.total ?: -1L
        reduce {
            state.copy(comment = old.copy(subCount = rCount.toInt()))
        }
    }

    /**
     * `index` must be a valid position in `videoUrls`, and nothing happens before video info is
     * loaded.
     */
    fun newDownload(index: Int) {
        val currentState = uiState().value
        val info = currentState.info ?: return
        val urls = currentState.videoUrls
        val url = urls[index]
        videoDownloadDispatcher.enqueueNewDownload(info, listOf(url))
    }

    /**
     * Uses the same login check and error handling as the admin comment actions.
     */
    fun reportComment(commentId: Int): Job = intent {
        val (id, token) = userDataRep.userData.first()
        if (token == "" || id == -1) {
            showSnackbar(this, "需要登陆")
            return@intent
        }
        videoRep.reportComment(token, id, commentId)
            .catch { showSnackbar(this@intent, it.toString()) }
            .collect()
    }

    /**
     * Clears the selection before the login check, so it is dropped even when the user is not
     * signed in. A response of false and a request failure both show a failure snackbar.
     */
    override fun reportHoldingDanmaku(): Job = intent {
        val danmakuItem = playerState.selectedDanmaku ?: return@intent
        updatePlayerState {
            it.selectedDanmaku = null
        }
        val (id, token) = userDataRep.userData.first()
        if (token == "" || id == -1) {
            showSnackbar(this, "需要登陆")
            return@intent
        }
        val success = videoRep.reportDm(token, id, danmakuItem.data.danmakuId.toInt()).collectResult()
        success
            .onFailure {
                it.printStackTrace()
                showSnackbar(this, "举报失败，${it.message}")
            }
        success.onSuccess { isSuccess ->
            showSnackbar(this, "举报${if (isSuccess) "成功" else "失败"}")
        }
    }

    /**
     * Marks the episode change and loading in player state before switching, and starts the new
     * episode from 0.
     */
    override fun selectIndex(index: Int): Job = intent {
        updatePlayerState {
            it.episodeChanged = true
            it.isLoading = true
        }
        updatePlayerUrl(this, index, 0L)
        setCurrentSelectedIndex(index)
    }

    /**
     * Delegates to `SendDanmakuBlock`, which is given this view model for access to its fields.
     */
    override fun sendDanmaku(text: String, color: Color): Job = intent {
        SendDanmakuBlock(color, this@PlayerScreenVM, text)(this)
    }

    fun setCommentFlow(commentFlow: Flow<PagingData<CommentData.Comment>>?) {
        this.commentFlow = commentFlow
    }

    fun setCurrentSelectedIndex(currentSelectedIndex: Int) {
        this.currentSelectedIndex = currentSelectedIndex
    }

    fun setDandanPlayEpisodesTitle(dandanPlayEpisodesTitle: String) {
        this.dandanPlayEpisodesTitle = dandanPlayEpisodesTitle
    }

    fun setDandanPlayTitle(dandanPlayTitle: String) {
        this.dandanPlayTitle = dandanPlayTitle
    }

    fun setDandanPlayTotal(dandanPlayTotal: Long) {
        this.dandanPlayTotal = dandanPlayTotal
    }

    fun setDanmakuTotal(danmakuTotal: Long) {
        this.danmakuTotal = danmakuTotal
    }

    fun setOnDandanPlayChange(onDandanPlayChange: (String, String, Long) -> Unit) {
        this.onDandanPlayChange = onDandanPlayChange
    }

    fun setSubCommentFlow(subCommentFlow: Flow<PagingData<CommentData.Comment>>?) {
        this.subCommentFlow = subCommentFlow
    }

    /**
     * Posts the side effect without suspending, so it can be called from non-coroutine UI code.
     */
    override fun showCastDialog() {
        postSideEffectNotSuspend(PlayerAction.ShowCastDialog)
    }

    override fun showSourcesDialog() {
        postSideEffectNotSuspend(PlayerAction.ShowSourcesDialog)
    }

    override fun startCasting() {
        postSideEffectNotSuspend(PlayerAction.StartCasting)
    }

    /**
     * Skips syncing when any identifying field is missing or when watch time or total time is 0.
     * The request runs in a new scope on IO rather than in `viewModelScope`, so clearing the view
     * model does not cancel it. Each try times out after 3 seconds, and `retry(3)` allows up to
     * four tries.
     */
    override fun syncHistory(watchTime: Long, totalTime: Long) {
        val currentState = uiState().value
        val index = currentState.selectedIndex
        val playerInfo = currentState.playerInfo ?: return
        val videoIndexName = playerInfo.name
        val playerCode = currentState.selectedPlayerCode
        if (videoId == -1 || index == -1 || videoIndexName == "" || playerCode == "") {
            return
        }
        if (watchTime == 0L || totalTime == 0L) {
            return
        }

        CoroutineScope(SupervisorJob())
            .launch(Dispatchers.IO) {
                val (userId, userToken) = userDataRep.userData.first()
                if (userToken == "" || userId == -1) {
                    return@launch
                }
                userRep.syncHistory(
                    userToken,
                    userId,
                    videoId,
                    watchTime,
                    totalTime,
                    videoIndexName,
                    index,
                    playerCode
                )
                    .timeout(3.seconds)
                    .retry(3)
                    .catch { it.printStackTrace() }
                    .collect()
            }
    }

    /**
     * On success the new type is stored in info, and UNCOLLECTED is stored as null.
     */
    fun updateCollection(type: VideoCollectionType): Job = intent {
        val (userId, userToken) = userDataRep.userData.first()
        if (userId == -1 || userToken == "") {
            showSnackbar(this, "需要登陆")
            return@intent
        }
        userRep.changeCollect(userToken, userId, videoId, type.value).collectResult().onSuccess {
            reduce {
                state.copy(
                    info = state.info?.copy(
                        collectionType = type
                            .takeIf { it != VideoCollectionType.UNCOLLECTED }
                    )
                )
            }
            showSnackbar(this, "更新成功")
        }.onFailure {
            showSnackbar(this, "更新追番状态，发生错误 $it")
        }
    }

    /**
     * Loads when nothing has been loaded, when the known total exceeds the loaded size, or when
     * forced. The page is 1 + size / 500: 1200 loaded gives page 3 and 500 gives page 2. Both
     * values at -1 make `needUpdate` false, but `empty` is true and page 1 is used.
     */
    fun updateDanmaku(force: Boolean = false): Job = intent {
        val empty = danmakuTotal == DEFAULT_TOTAL && danmakuListSize == DEFAULT_SIZE
        val needUpdate = danmakuTotal != 0L && danmakuTotal > danmakuListSize
        if (empty || needUpdate || force) {
            val page = if (!empty) {
                1 + danmakuListSize / 500
            } else {
                1
            }
            // `force` is passed as `empty`, so a forced load makes `loadDanmaku` reset the loaded
            // size to 0.
            danmakuJob = loadDanmaku(
                videoId = videoId,
                episode = state.selectedIndex,
                page = page,
                empty = force
            )
            setCurrentSelectedIndex(state.selectedIndex)
        }
    }

    /**
     * Looks one minute ahead: at 30000 ms, `endTime` is 90000, and a load starts if
     * `lastDanmakuTime` is below that and no load is running.
     */
    override fun updateDanmukuByTime(time: Long) {
        val endTime = time + 1.minutes.inWholeMilliseconds
        val isLoading = danmakuJob?.isActive == true
        if (lastDanmakuTime < endTime && !isLoading) {
            updateDanmaku()
        }
    }

    /**
     * The new source's list is fetched before choosing an episode, and playback starts from 0.
     */
    override fun updatePlayerCode(code: String): Job = intent {
        reduce {
            state.copy(selectedPlayerCode = code, startTime = 0L)
        }
        updateUrlList(this)
        // The new source may have fewer episodes, so the index is kept within its list.
        val index = state.selectedIndex.coerceAtMost(state.videoUrls.size - 1).coerceAtLeast(0)
        updateSinglePlayerUrl(this, index, 0L)
    }

    /**
     * Switching to the same id does nothing. The new id and name are written to `savedStateHandle`
     * before the state is reset and `initData` runs again.
     */
    fun updateVideo(vodId: Int, videoName: String) {
        if (vodId == videoId) {
            return
        }
        savedStateHandle["video_id"] = vodId
        savedStateHandle["video_name"] = videoName
        intent {
            reduce {
                createInitialState()
            }
            initData(this)
        }
    }

    /**
     * The loaded size is reset to 0 when starting over or loading page 1, before
     * `LoadDanmakuIntent` runs.
     */
    private fun loadDanmaku(
        videoId: Int,
        episode: Int,
        page: Int,
        empty: Boolean = false
    ): Job = intent {
        if (empty || page == 1) {
            danmakuListSize = 0
        }
        with(LoadDanmakuIntent(episode, videoId, this@PlayerScreenVM, empty, page)) { execute() }
    }

    /**
     * Stops at the last episode; otherwise it moves one episode on and starts from 0.
     */
    override fun nextVideo(): Job = intent {
        val nextIndex = state.selectedIndex + 1
        if (nextIndex < 0 || nextIndex >= state.videoUrls.size) {
            return@intent
        }
        updatePlayerUrl(b = this, index = nextIndex, autoSeek = 0L)
    }

    /**
     * Stops at the first episode; otherwise it moves one episode back and starts from 0.
     */
    override fun prevVideo(): Job = intent {
        val nextIndex = state.selectedIndex - 1
        if (nextIndex < 0 || nextIndex >= state.videoUrls.size) {
            return@intent
        }
        updatePlayerUrl(b = this, index = nextIndex, autoSeek = 0L)
    }

    /**
     * Clears `playerInfo` first, then reloads with `refresh`, which keeps the current episode and
     * source when there is no usable history.
     */
    override fun reload(): Job = intent {
        reduce {
            state.copy(playerInfo = null)
        }
        loadVideo(this, true)
    }

    companion object {
        /**
         * Both -1 values stand for a size or total that has not been loaded yet.
         */
        private const val DEFAULT_SIZE = -1
        private const val DEFAULT_TOTAL = -1L

        /**
         * Colour choices for sent danmaku, exposed through `getDanmakuColorList`.
         */
        private val danmakuColorList = listOf(
            Color(0xFFFFFFFF),
            Color(0xFFF5222D),
            Color(0xFFFF7A45),
            Color(0xFFFFA940),
            Color(0xFFFFE58F),
            Color(0xFFFFEC3D),
            Color(0xFFFADB14),
            Color(0xFFA0D911),
            Color(0xFF73D13D),
            Color(0xFF13C2C2),
            Color(0xFF4096FF),
            Color(0xFFFFADD2),
        )

        fun getDanmakuColorList() = danmakuColorList

        /**
         * User ids for which `isAdmin` returns true.
         */
        private val adminList = arrayListOf(
            1,
            178758,
        )
    }
}
