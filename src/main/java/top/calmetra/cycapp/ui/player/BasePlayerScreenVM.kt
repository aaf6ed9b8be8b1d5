/*
 * Base ViewModel for video player screens, with subclasses supplying navigation, casting, danmaku
 * sending and source handling. It reads the video id, index and name from the SavedStateHandle and
 * keeps watch progress in PlayStateDao. Speed, aspect and danmaku-enabled preferences go through
 * PlayerRep. Danmaku settings are stored as integers but exposed as a DanmakuConfig of floats, so
 * they are converted in both directions through the private range helpers. Player widget state
 * lives in playerState and should be changed through updatePlayerState, which runs changes on the
 * main dispatcher.
 */
package top.calmetra.cycapp.ui.player

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ClipboardManager
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.media3.datasource.cache.Cache
import com.kuaishou.akdanmaku.DanmakuConfig
import com.kuaishou.akdanmaku.ui.DanmakuPlayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.video.VideoProgress
import okhttp3.OkHttpClient
import repository.DanmakuRep
import repository.PlayerRep
import top.calmetra.cycapp.BaseVM
import top.calmetra.cycapp.download.VideoDownloadCase
import top.calmetra.cycapp.download.entity.DownloadItem
import top.calmetra.cycapp.ui.common.collectResult
import top.calmetra.cycapp.ui.player.dao.PlayStateDao
import top.calmetra.network.net.CycNetwork

/**
 * STATE is bound to PlayerUiState so the shared code can read position, currentItem and durationMs
 * from uiState() without knowing the subclass.
 */
abstract class BasePlayerScreenVM<STATE : PlayerUiState, SIDE_EFFECT : Any>(
    savedStateHandle: SavedStateHandle,
    private val playerRep: PlayerRep,
    private val danmakuRep: DanmakuRep,
    private val videoDownloadCase: VideoDownloadCase,
    private val progressDao: PlayStateDao,
    private val cycNetwork: CycNetwork,
    val media3Cache: Cache,
) : BaseVM<STATE, SIDE_EFFECT>(savedStateHandle) {
    companion object {
        /**
         * Returned by videoId when the saved state has no "video_id"; downloadingFlow refuses to
         * build while this is the id.
         */
        const val DEFAULT_ID = -1
    }

    /**
     * The allow* cast, hold-danmaku, send-danmaku and update-code flags below default to the
     * opposite of this.
     */
    open val isLocal = false

    //-------------------------------------------------------------------------------------------
    //region state

    val playerState = PlayerUiState2()

    //endregion

    abstract fun nextVideo(): Job

    abstract fun prevVideo(): Job

    abstract fun selectIndex(index: Int): Job

    abstract fun reload(): Job

    open val allowCast: Boolean
        get() = !isLocal

    open val allowHoldDanmaku: Boolean
        get() = !isLocal

    open val allowSendDanmaku: Boolean
        get() = !isLocal

    open val allowUpdateCode: Boolean
        get() = !isLocal

    /**
     * Unlike the other allow* flags, this stays true for local playback too.
     */
    open val allowViewDanmaku = true

    //-------------------------------------------------------------------------------------------
    //region player

    suspend fun getLocalHistory(position: Int = uiState().value.position) =
        progressDao.setPlayState(videoId, position, isLocal)

    /**
     * A position of -1 means no episode is selected, so nothing is saved; otherwise the row is
     * keyed by videoId and isLocal.
     */
    fun saveLocalHistory(watchTime: Long) = intent {
        if (state.position != -1) {
            progressDao.savePlayState(
                VideoProgress(
                    videoId = videoId,
                    videoIndex = state.position,
                    progress = watchTime,
                    isLocal = isLocal,
                )
            )
        }
    }

    /**
     * Falls back to true when the stored value cannot be read.
     */
    suspend fun getDanmakuEnable() = viewModelScope.async {
        playerRep.getDanmakuEnable().collectResult().getOrDefault(true)
    }.await()

    /**
     * Awaiting the async block makes the caller wait until the write has finished.
     */
    suspend fun saveDanmakuEnable(danmaku: Boolean) {
        viewModelScope.async {
            playerRep.saveDanmakuEnable(danmaku)
        }.await()
    }

    /**
     * Stored as a Double with a default of 1.0, then converted to Float for the player.
     */
    suspend fun getSpeed() = viewModelScope.async {
        playerRep.getSpeed().collectResult().getOrDefault(1.0).toFloat()
    }.await()

    suspend fun setSpeed(speed: Float) {
        viewModelScope.async {
            val speedNum = speed.toDouble()
            playerRep.saveSpeed(speedNum)
        }.await()
    }

    /**
     * Falls back to 0 when no scale has been stored.
     */
    suspend fun getAspect() = viewModelScope.async {
        playerRep.getScale().collectResult().getOrDefault(0)
    }.await()

    suspend fun setAspect(aspect: Int) {
        viewModelScope.async {
            playerRep.saveScale(aspect)
        }.await()
    }

    val videoId: Int
        get() {
            return savedStateHandle.get<Int>("video_id") ?: DEFAULT_ID
        }

    val videoIndex: Int
        get() {
            return savedStateHandle.get<Int>("video_index") ?: 0
        }

    val videoName: String
        get() {
            return savedStateHandle.get<String>("video_name") ?: ""
        }

    /**
     * This is durationMs from the current UI state, not a separately stored start time.
     */
    val videoStartTime: Long
        get() {
            return uiState().value.durationMs
        }

    abstract var danmakuPlayer: DanmakuPlayer

    abstract fun updateDanmukuByTime(time: Long)

    /**
     * 视频是否有下一集
     * @return [Boolean] true为有下一集，false为没有下一集或者没有集数
     */
    val hasNextVideo: Boolean
        get() = uiState().value.currentItem?.hasNext == true

    /**
     * Maps linearly and truncates toward zero; e.g. 0.5 in 0f..1f to 0..100 gives scale 100 and
     * returns 0 + 50 = 50, while 0.999 gives 99.
     */
    private fun transformToRange(value: Float, from: ClosedFloatingPointRange<Float>, to: IntRange): Int {
        val scale = (to.last - to.first).toFloat() / (from.endInclusive - from.start)
        return to.first + (scale * (value - from.start)).toInt()
    }

    /**
     * Anchors on the upper ends, so for 100 in 0..200 to 0f..2f the scale is 0.01 and the result
     * is 2 + 0.01 × (100 − 200) = 1.0.
     */
    private fun transformToRange(value: Int, from: IntRange, to: ClosedFloatingPointRange<Float>): Float {
        val scale = (to.endInclusive - to.start) / (from.last - from.first).toFloat()
        return to.endInclusive + scale * (value - from.last)
    }

    /**
     * The stored integer ranges on the left pair with the float ranges DanmakuConfig uses; alpha
     * and screen part share the 0..100 and 0f..1f pair.
     */
    private val normalDanmakuSizeRange = 0..100

    private val normalDanmakuTextSizeRange = 0..200

    private val actualDanmakuSizeRange = 0f..1f

    private val actualDanmakuTextSizeRange = 0f..2f

    /**
     * Missing values default to alpha 100 → 1.0, text size 100 → 1.0 scale and screen part 100 →
     * 1.0; a missing filter set becomes empty.
     */
    suspend fun readDanmakuConfig(): DanmakuConfig{
        val alpha = danmakuRep.getAlpha().collectResult().getOrDefault(normalDanmakuSizeRange.last)
        val textSize = danmakuRep.getTextSize().collectResult().getOrDefault(normalDanmakuTextSizeRange.last / 2)
        val screenPart = danmakuRep.getDanmakuSize().collectResult().getOrDefault(normalDanmakuSizeRange.last)

        return DanmakuConfig(
            alpha = transformToRange(alpha, normalDanmakuSizeRange, actualDanmakuSizeRange),
            textSizeScale = transformToRange(textSize, normalDanmakuTextSizeRange, actualDanmakuTextSizeRange),
            screenPart = transformToRange(screenPart, normalDanmakuSizeRange, actualDanmakuSizeRange),
            dataFilter = buildDanmakuFilters(danmakuRep.getDanmakuFilter().collectResult().getOrDefault(emptySet())),
        )
    }

    /**
     * Reverses the conversions in readDanmakuConfig, but truncation can lower a value by one step
     * on a round trip. The filter is not saved here; saveDanmakuFilter handles it.
     */
    fun saveDanmakuConfig(config: DanmakuConfig) = intent {
        danmakuRep.saveAlpha(transformToRange(config.alpha, actualDanmakuSizeRange, normalDanmakuSizeRange))
        danmakuRep.saveTextSize(transformToRange(config.textSizeScale, actualDanmakuTextSizeRange, normalDanmakuTextSizeRange))
        danmakuRep.saveDanmakuSize(transformToRange(config.screenPart, actualDanmakuSizeRange, normalDanmakuSizeRange))
    }

    suspend fun readDanmakuFilter() = danmakuRep.getDanmakuFilter().collectResult().getOrDefault(emptySet())

    fun saveDanmakuFilter(filter: Set<String>) = intent {
        danmakuRep.saveDanmakuFilter(filter)
    }

    abstract fun sendDanmaku(text: String, color: Color): Job

    abstract fun reportHoldingDanmaku(): Job

    abstract fun copyHoldingDanmaku(clipboardManager: ClipboardManager): Job

    //endregion

    //region cast

    abstract fun showCastDialog()

    abstract fun startCasting()

    //endregion

    //-------------------------------------------------------------------------------------------
    //region download

    val downloadingFlow: StateFlow<List<DownloadItem>> by lazy {
        // Because of lazy, this check runs only on first access, and the flow keeps using the same
        // instance afterwards. The filter reads videoId again on each emission. Eager sharing
        // keeps the collection alive for the ViewModel's lifetime, starting from an empty list.
        if (videoId == DEFAULT_ID) throw IllegalArgumentException("videoId is not init")
        videoDownloadCase
            .flowDownloadItem()
            .map { items ->
                items.filter { item ->
                    item.videoId == videoId
                }
            }
            .stateIn(
                viewModelScope,
                SharingStarted.Eagerly,
                emptyList()
            )
    }

    //endregion

    //region sources

    abstract fun syncHistory(watchTime: Long, totalTime: Long)

    abstract fun showSourcesDialog()

    //endregion

    //-------------------------------------------------------------------------------------------
    //region code

    abstract fun updatePlayerCode(code: String): Job

    //endregion

    //-------------------------------------------------------------------------------------------
    //region utils

    val currentUrl: String?
        get() = uiState().value.currentItem?.url

    /**
     * Exposes the app's shared network client rather than building a new one.
     */
    val okHttpClient: OkHttpClient
        get() = cycNetwork.okHttpClient

    /**
     * 更新播放器状态
     * 请使用它来更新参数，保证在主线程调用
     *
     * @param block 具体操作
     */
    fun updatePlayerState(block: (state: PlayerUiState2) -> Unit) =
        viewModelScope.launch(Dispatchers.Main) {
            // The launch returns right away, so changes are not visible to the caller until the
            // main dispatcher runs the block.
            block(playerState)
        }

    //endregion
}
