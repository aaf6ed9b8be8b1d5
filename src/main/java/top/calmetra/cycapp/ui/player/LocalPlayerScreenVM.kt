/*
 * Plays downloaded episodes of one video. An intent's video id and index go into saved state; if a
 * download exists for that index, the record's cover and title are loaded and the downloading flow
 * is collected. On each emission, Aria's completed tasks are matched to download items to build a
 * sorted episode list and total size, and the requested episode is then reselected. Selecting an
 * episode builds the player info with previous/next flags and a resume time from the play-state
 * DAO. Danmaku, casting and source features do nothing here, and playback position is saved
 * through syncHistory.
 */
package top.calmetra.cycapp.ui.player

import android.content.Intent
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ClipboardManager
import androidx.lifecycle.SavedStateHandle
import androidx.media3.datasource.cache.Cache
import com.arialyy.aria.core.Aria
import com.kuaishou.akdanmaku.render.SimpleRenderer
import com.kuaishou.akdanmaku.render.TypedDanmakuRenderer
import com.kuaishou.akdanmaku.ui.DanmakuPlayer
import dagger.hilt.android.lifecycle.HiltViewModel
import episode.DownloadEpisode
import javax.inject.Inject
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.syntax.Syntax
import app.video.VideoProgress
import repository.DanmakuRep
import repository.PlayerRep
import top.calmetra.cycapp.download.VideoDownloadCase
import top.calmetra.cycapp.download.entity.DownloadItem
import top.calmetra.cycapp.scene.download.dao.DownloadItemDao
import top.calmetra.cycapp.scene.download.dao.DownloadRecordDao
import top.calmetra.cycapp.ui.player.dao.PlayStateDao
import top.calmetra.network.net.CycNetwork

@HiltViewModel
class LocalPlayerScreenVM
@Inject
constructor(
    savedStateHandle: SavedStateHandle,
    playerRep: PlayerRep,
    danmakuRep: DanmakuRep,
    videoDownloadCase: VideoDownloadCase,
    private val taskDao: DownloadItemDao,
    private val localDao: DownloadRecordDao,
    private val progressDao: PlayStateDao,
    private val cycNetwork: CycNetwork,
    media3Cache: Cache,
) : BasePlayerScreenVM<LocalPlayerScreenState, Any>(
    savedStateHandle = savedStateHandle,
    playerRep = playerRep,
    danmakuRep = danmakuRep,
    videoDownloadCase = videoDownloadCase,
    progressDao = progressDao,
    cycNetwork = cycNetwork,
    media3Cache = media3Cache,
) {

    override val allowViewDanmaku: Boolean = false

    override val isLocal: Boolean = true

    private val renderer = TypedDanmakuRenderer(SimpleRenderer())

    // Held in Compose mutable state, so assigning a new DanmakuPlayer through the property
    // recomposes any UI that reads it.
    private var danmakuPlayerState = mutableStateOf(DanmakuPlayer(renderer))
    override var danmakuPlayer: DanmakuPlayer
        get() = danmakuPlayerState.value
        set(mutableState) {
            danmakuPlayerState.value = mutableState
        }

    val snackbarHostState = SnackbarHostState()

    // A missing extra reads as -1. Both values are written to savedStateHandle before the private
    // initVideo() runs, so the new intent's ids are in place before loading starts.
    fun initVideo(intent: Intent) {
        val id = intent.getIntExtra("video_id", -1)

        // A repeated intent for the video already shown is ignored and nothing reloads.
        if (id == videoId) return

        val index = intent.getIntExtra("video_index", -1)

        savedStateHandle["video_id"] = id
        savedStateHandle["video_index"] = index

        initVideo()
    }

    override fun createInitialState(): LocalPlayerScreenState = LocalPlayerScreenState(
        selectedIndex = videoIndex,
    )

    // The index is checked against the download DAO first; without a matching download only a
    // snackbar appears and no state changes.
    private fun initVideo() = intent {
        if (hasIndexDownloadItem(videoIndex)) loadIndexDownloadItem(videoIndex)
        else snackbarHostState.showSnackbar("不存在当前资源")
    }

    private suspend fun hasIndexDownloadItem(index: Int): Boolean {
        return taskDao.queryPage(videoId, index)
    }

    // Two separate intents run here: one sets cover and title once, and the other keeps collecting
    // downloadingFlow, so the episode list is rebuilt on every emission.
    private fun loadIndexDownloadItem(index: Int) {
        intent {
            val local = localDao.findById(videoId)

            reduce {
                state.copy(
                    previewUrl = local.cover,
                    title = local.title,
                )
            }
        }

        intent {
            downloadingFlow.collect(DownloadFlowCollector(this, index))
        }
    }

    // Keeps the syntax and the originally requested index, so each emission reselects that same
    // episode.
    private inner class DownloadFlowCollector(
        private val syntax: Syntax<LocalPlayerScreenState, Any>,
        private val index: Int
    ) : FlowCollector<List<DownloadItem>> {

        override suspend fun emit(value: List<DownloadItem>) {
            updateVideoList(syntax, value, index)
        }
    }

    private suspend fun updateVideoList(
        syntax: Syntax<LocalPlayerScreenState, Any>,
        tasks: List<DownloadItem>,
        index: Int
    ) {
        // Only finished downloads that belong to one of the given items are playable
        val downloadEpisodes =
            Aria.download(syntax).allCompleteTask.mapNotNull { task ->
                tasks
                    .find { it.taskId == task.id }
                    ?.let {
                        DownloadEpisode(
                            it.name,
                            "file://${task.filePath}",
                            it.videoIndex,
                            task.fileSize
                        )
                    }
            }
        // Episodes are ordered by their video index, and totalSize is the sum of their file sizes.
        val sortedEpisodes = downloadEpisodes.sortedWith(ItemIdComparator())
        val totalSize: Long = sortedEpisodes.sumOf { it.size }

        syntax.reduce {
            state.copy(
                videoList = sortedEpisodes,
                totalSize = totalSize
            )
        }

        // Reselects the episode after every list rebuild, so the player info follows newly
        // completed downloads.
        loadIndexItem(syntax, index)
    }

    private inner class ItemIdComparator : Comparator<DownloadEpisode> {
        override fun compare(o1: DownloadEpisode?, o2: DownloadEpisode?): Int {
            // compareValues orders a null index before any non-null one.
            return compareValues(o1?.index, o2?.index)
        }
    }

    private suspend fun loadIndexItem(
        syntax: Syntax<LocalPlayerScreenState, Any>,
        index: Int
    ) {
        val videoList = syntax.state.videoList
        // index is an episode's video index, while selectedIndex is its position in the list. With
        // list indices [2, 5, 7] and index 5, the position is 1, so both a previous and a next
        // episode exist.
        val selectedIndex = videoList.indexOfFirst { it.index == index }

        // An episode that is not in the completed list, for example one still downloading, leaves
        // the state unchanged.
        if (selectedIndex == -1) return

        val selected: DownloadEpisode = videoList[selectedIndex]

        val hasPreviousVideo = selectedIndex >= 1 && selectedIndex < videoList.size
        // With size 3, position 2 is outside 0..1, so the last episode has no next.
        val hasNextVideo = selectedIndex in 0..(videoList.size - 2)

        val title = "${syntax.state.title} ${selected.name}"

        val playInfo =
            PlayerInfo(
                url = selected.url,
                name = selected.name,
                hasNext = hasNextVideo,
                hasPrevious = hasPreviousVideo,
                title = title
            )

        // The returned record's progress becomes the start time, and with no record playback
        // starts at 0.
        val startTime = progressDao.setPlayState(
            videoId,
            index,
            true
        )?.progress ?: 0L
        // selectedIndex stores the episode's video index, not its list position.
        syntax.reduce { state.copy(playerInfo = playInfo, startTime = startTime, selectedIndex = index) }
    }

    override fun copyHoldingDanmaku(clipboardManager: ClipboardManager) = noop()

    override suspend fun initData(syntax: Syntax<LocalPlayerScreenState, Any>) {
        initVideo()

        //设置弹幕配置
        val danmakuConfig = readDanmakuConfig()
        updatePlayerState { it.danmakuConfig = danmakuConfig }
    }

    override fun nextVideo() = intent {
        val list = state.videoList
        // If state.position matches no episode, selected is -1, which is below size - 1 for any
        // non-empty list, so the first episode loads.
        val selected = list.indexOfFirst { it.index == state.position }
        if (selected < list.size - 1) {
            loadIndexItem(this, list[selected + 1].index)
        }
    }

    override fun prevVideo() = intent {
        val list = state.videoList
        // A -1 lookup fails the check here, so nothing loads.
        val selected = list.indexOfFirst { it.index == state.position }
        if (selected > 0) {
            loadIndexItem(this, list[selected - 1].index)
        }
    }

    override fun reload() = noop()

    override fun reportHoldingDanmaku() = noop()

    override fun selectIndex(index: Int) = intent {
        // Reselecting the current episode or passing -1 does nothing.
        if (index == state.position) return@intent

        if (index == -1) return@intent

        loadIndexItem(this, index)
    }

    override fun sendDanmaku(text: String, color: Color) = noop()

    override fun showCastDialog() {
    }

    override fun showSourcesDialog() {

    }

    override fun startCasting() {
    }

    override fun syncHistory(watchTime: Long, totalTime: Long) {
        // Less than ten seconds left counts as finished
        val timeStamp = if (totalTime - watchTime < 10000L) -1L else watchTime

        val videoProgress = uiState().value
        // The save runs on a new scope on the IO dispatcher rather than the view model's scope, so
        // it is not cancelled with the view model.
        CoroutineScope(SupervisorJob()).launch(Dispatchers.IO) {
            progressDao.savePlayState(
                VideoProgress(
                    videoId = videoId,
                    videoIndex = videoProgress.position,
                    progress = timeStamp,
                    isLocal = true
                )
            )
        }
    }

    override fun updateDanmukuByTime(time: Long) {}

    override fun updatePlayerCode(code: String) = noop()

    // Each disabled feature posts an empty intent that changes no state.
    private fun noop() = intent { }
}
